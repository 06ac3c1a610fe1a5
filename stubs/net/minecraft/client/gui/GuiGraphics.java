// Stand-in for the older game's 2D drawing, recorded like GuiGraphicsExtractor.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

/**
 * Prints each call as text, unlike the game's GuiGraphics, which draws it on screen.
 */
public class GuiGraphics extends GuiGraphicsExtractor {
    private final PoseStack poseStack = new PoseStack(pose());

    public PoseStack m_280168_() {
        return poseStack;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fill(x1, y1, x2, y2, color);
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        text(font, text, x, y, color, shadow);
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        text(font, text, x, y, color, true);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }
}
