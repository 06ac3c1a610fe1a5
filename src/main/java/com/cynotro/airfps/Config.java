/*
 * Declares the persisted client settings as a Forge config spec, with one entry for each field of
 * FPSData and defaults that match FPSData's initial values. Each define call adds its key to the
 * shared BUILDER in declaration order. BUILDER must therefore be initialised first and SPEC built
 * last, after every value; Airfps registers SPEC.
 */
package com.cynotro.airfps;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Airfps.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.IntValue POS_X = BUILDER.defineInRange("posX", 5, 0, 9999);
    public static final ForgeConfigSpec.IntValue POS_Y = BUILDER.defineInRange("posY", 5, 0, 9999);
    public static final ForgeConfigSpec.BooleanValue SHOW_WITH_F3 = BUILDER.define("showWithF3", true);
    /**
     * The full int range is allowed because the color is packed ARGB, and the opaque-white default
     * 0xFFFFFFFF is negative as an int.
     */
    public static final ForgeConfigSpec.IntValue TEXT_COLOR = BUILDER.defineInRange("textColor", 0xFFFFFFFF, Integer.MIN_VALUE, Integer.MAX_VALUE);

    public static final ForgeConfigSpec.DoubleValue BG_ALPHA = BUILDER.defineInRange("bgAlpha", 0.5, 0.0, 1.0);
    /**
     * This 0.5 to 3.0 range is the same one the scale slider produces with 0.5 + v * 2.5 for v in
     * 0..1.
     */
    public static final ForgeConfigSpec.DoubleValue SCALE = BUILDER.defineInRange("scale", 1.0, 0.5, 3.0);

    public static final ForgeConfigSpec.BooleanValue CHROMA = BUILDER.define("chroma", false);
    public static final ForgeConfigSpec.BooleanValue DYNAMIC_COLOR = BUILDER.define("dynamicColor", false);

    // Extra Information
    public static final ForgeConfigSpec.BooleanValue SHOW_PING = BUILDER.define("showPing", false);
    public static final ForgeConfigSpec.BooleanValue SHOW_RAM = BUILDER.define("showRam", false);
    public static final ForgeConfigSpec.BooleanValue SHOW_COORDS = BUILDER.define("showCoords", false);

    // Styling
    public static final ForgeConfigSpec.BooleanValue TEXT_SHADOW = BUILDER.define("textShadow", true);
    public static final ForgeConfigSpec.BooleanValue SHOW_BG = BUILDER.define("showBg", true);

    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
