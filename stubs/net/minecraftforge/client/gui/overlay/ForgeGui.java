// Stand-in for Forge's in-game GUI type, handed to overlays.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
