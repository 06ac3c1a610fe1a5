// Stand-in for the game's in-game GUI: sets the open screen.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public void setScreen(Screen screen) {
        Minecraft.getInstance().m_91152_(screen);
    }
}
