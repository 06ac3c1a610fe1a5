// Stand-in for the game's F3 screen: tells whether it is shown.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;

public class DebugScreenOverlay {
    public boolean showDebugScreen() {
        return Minecraft.getInstance().f_91066_.f_92063_;
    }
}
