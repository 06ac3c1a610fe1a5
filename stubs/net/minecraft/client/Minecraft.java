// Stand-in for the game client, one instance under both API generations: window size, FPS, F3 flag, player, connection and the open screen.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public File gameDirectory = new File("run");
    public final Gui gui = new Gui();
    public final Options f_91066_ = new Options();
    public final Font font = new Font();
    public final Font f_91062_ = font;
    public LocalPlayer player;
    public LocalPlayer f_91074_;
    public ClientPacketListener connection;
    public Screen screen;
    public int fps;
    public int width = 640;
    public int height = 360;
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public DebugScreenOverlay getDebugOverlay() {
        return debugOverlay;
    }

    public int getFps() {
        return fps;
    }

    public int m_260875_() {
        return fps;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    /**
     * Only swaps the screen and sets up the new one: a null screen leaves none open, where the
     * game opens its title screen if no world is loaded.
     */
    public void m_91152_(Screen next) {
        if (screen != null) {
            screen.m_7861_();
        }
        screen = next;
        if (next != null) {
            next.setup(width, height);
        }
    }
}
