// Stand-in for the newer game's 2D drawing: prints each call as one line, in screen pixels after the pose.
package net.minecraft.client.gui;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %s -> %s #%08X%n", at(x1, y1), at(x2, y2), color);
    }

    public void outline(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("outline %s -> %s #%08X%n", at(x1, y1), at(x2, y2), color);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("text %s #%08X %s %s%n", at(x, y), color, shadow ? "shadow" : "flat", text);
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    private String at(int x, int y) {
        Vector2f point = pose.transformPosition(x, y, new Vector2f());
        return Math.round(point.x) + "," + Math.round(point.y);
    }
}
