// Stand-in for Forge's key conflict contexts: only the one the mod names.
package net.minecraftforge.client.settings;

public enum KeyConflictContext {
    IN_GAME
}
