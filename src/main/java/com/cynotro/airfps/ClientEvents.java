/*
 * Connects the mod to Forge's client event buses. On the mod bus it registers the menu key
 * mapping, adds the HUD overlay above all others, and copies config values into FPSData once the
 * config loads. On the Forge bus it checks the key once per client tick and opens FPSConfigScreen.
 */
package com.cynotro.airfps;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ClientEvents {
    @Mod.EventBusSubscriber(modid = Airfps.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModBusEvents {
        @SubscribeEvent
        public static void registerKeybinds(RegisterKeyMappingsEvent event) {
            event.register(Keybinds.OPEN_MENU);
        }

        @SubscribeEvent
        public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
            // The "fps_counter" id names the overlay for Forge, while the drawing itself lives in
            // the FPSOverlay lambda.
            event.registerAboveAll("fps_counter", FPSOverlay.HUD_FPS);
        }

        @SubscribeEvent
        public static void onConfigLoad(ModConfigEvent.Loading event) {
            // Without this copy, FPSData keeps its hardcoded defaults and ignores the saved
            // config.
            FPSData.load();
        }
    }

    @Mod.EventBusSubscriber(modid = Airfps.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeBusEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Check phases so it runs once per tick not twice
            if (event.phase != TickEvent.Phase.END) return;

            // Check for Keybind press
            while (Keybinds.OPEN_MENU.m_90859_()) {
                Minecraft.m_91087_().m_91152_(new FPSConfigScreen());
            }
        }
    }
}
