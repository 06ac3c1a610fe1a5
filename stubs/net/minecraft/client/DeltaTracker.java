// Stand-in for the game's frame timing type, handed to HUD elements.
package net.minecraft.client;

public interface DeltaTracker {
}
