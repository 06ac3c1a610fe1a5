/*
 * Holds the live settings as mutable static fields that the screen edits and the overlay reads
 * every frame. load copies the Config values in when Forge loads the config, save writes them
 * back, and reset restores the defaults and saves at once. The defaults here, in reset and in
 * Config must be kept equal, and the float fields are widened to double for Config.
 */
package com.cynotro.airfps;

public class FPSData {
    // Defaults
    public static int posX = 5;
    public static int posY = 5;
    public static boolean showWithF3 = true;
    public static int textColor = 0xFFFFFFFF;
    public static float bgAlpha = 0.5f;
    public static float scale = 1.0f;
    public static boolean chroma = false;
    public static boolean dynamicColor = false;

    // Extra information and styling defaults
    public static boolean showPing = false;
    public static boolean showRam = false;
    public static boolean showCoords = false;
    public static boolean textShadow = true;
    public static boolean showBg = true;

    public static void load() {
        posX = Config.POS_X.get();
        posY = Config.POS_Y.get();
        showWithF3 = Config.SHOW_WITH_F3.get();
        textColor = Config.TEXT_COLOR.get();
        bgAlpha = Config.BG_ALPHA.get().floatValue();
        scale = Config.SCALE.get().floatValue();
        chroma = Config.CHROMA.get();
        dynamicColor = Config.DYNAMIC_COLOR.get();

        showPing = Config.SHOW_PING.get();
        showRam = Config.SHOW_RAM.get();
        showCoords = Config.SHOW_COORDS.get();
        textShadow = Config.TEXT_SHADOW.get();
        showBg = Config.SHOW_BG.get();
    }

    public static void save() {
        Config.POS_X.set(posX);
        Config.POS_Y.set(posY);
        Config.SHOW_WITH_F3.set(showWithF3);
        Config.TEXT_COLOR.set(textColor);
        Config.BG_ALPHA.set((double) bgAlpha);
        Config.SCALE.set((double) scale);
        Config.CHROMA.set(chroma);
        Config.DYNAMIC_COLOR.set(dynamicColor);

        Config.SHOW_PING.set(showPing);
        Config.SHOW_RAM.set(showRam);
        Config.SHOW_COORDS.set(showCoords);
        Config.TEXT_SHADOW.set(textShadow);
        Config.SHOW_BG.set(showBg);
    }

    public static void reset() {
        posX = 5; posY = 5; showWithF3 = true; textColor = 0xFFFFFFFF;
        bgAlpha = 0.5f; scale = 1.0f; chroma = false; dynamicColor = false;

        showPing = false; showRam = false; showCoords = false;
        textShadow = true; showBg = true;

        // Saving here puts the defaults into Config immediately, not only when the settings screen
        // saves.
        save();
    }

    /**
     * Replaces the top byte of rgb with alpha scaled to 0..255 and truncated, keeping the low 24
     * color bits. For example, alpha 0.5 gives 127, so 0x808080 becomes 0x7F808080.
     */
    public static int applyAlpha(int rgb, float alpha) {
        int a = (int)(alpha * 255) << 24;
        return a | (rgb & 0x00FFFFFF);
    }
}
