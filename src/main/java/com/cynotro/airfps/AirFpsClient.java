/*
 * Client entry point for a HUD counter mod. At client start it loads settings from the game's
 * config folder, registers an F8 key mapping under its own category, attaches the HUD renderer
 * just before the chat layer, and opens the settings screen from a tick listener. Settings are
 * loaded first because the HUD and the screen both read the shared static fields in AirFpsConfig.
 */
package com.cynotro.airfps;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AirFpsClient implements ClientModInitializer {
	public static final String MOD_ID = "airfps";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Set once in onInitializeClient and polled every client tick; it is static so the tick lambda
	 * can reach it.
	 */
	private static KeyMapping openMenu;

	/**
	 * Builds identifiers in this mod's namespace, e.g. id("fps_hud") gives airfps:fps_hud.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	@Override
	public void onInitializeClient() {
		AirFpsConfig.load(Minecraft.getInstance().gameDirectory.toPath().resolve("config"));

		KeyMapping.Category category = KeyMapping.Category.register(id("general"));
		openMenu = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.airfps.open_menu",
				InputConstants.Type.KEYSYM,
				GLFW.GLFW_KEY_F8,
				category));

		HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, id("fps_hud"),
				(graphics, deltaTracker) -> AirFpsHud.render(graphics));
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The queued clicks are drained in a loop, so presses buffered within one tick are
			// used up here and do not linger into later ticks.
			while (openMenu.consumeClick()) {
				client.gui.setScreen(new AirFpsScreen());
			}
		});
	}
}
