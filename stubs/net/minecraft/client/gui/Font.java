// Stand-in for the game's font: every character is 6 px wide, a line 9 px high.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }

    public int m_92895_(String text) {
        return width(text);
    }
}
