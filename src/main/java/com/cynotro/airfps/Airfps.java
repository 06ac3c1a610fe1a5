/*
 * Mod entry point: its constructor registers the client-side spec from Config, so Forge loads and
 * saves those settings.
 */
package com.cynotro.airfps;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(Airfps.MODID)
public class Airfps {
    public static final String MODID = "airfps";

    public Airfps() {
        // Register Config
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
    }
}
