/*
 * Draws the on-screen info block. It gathers the enabled lines for frame rate, ping, memory and
 * position, then draws them with an optional background, scaled about the top-left origin. render
 * is the HUD callback and applies the visibility rules; drawPreview skips them so the settings
 * screen shows the block. hudWidth and hudHeight estimate the block's size on screen for the
 * screen's dragging and snapping.
 */
package com.cynotro.airfps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.util.Util;

public final class AirFpsHud {
	private AirFpsHud() {
	}

	public static void render(GuiGraphicsExtractor graphics) {
		Minecraft client = Minecraft.getInstance();
		// Nothing is drawn when all four line types are off; the next check hides the block while
		// the debug screen is open unless showWithF3 is set.
		if (!AirFpsConfig.showFps && !AirFpsConfig.showPing && !AirFpsConfig.showRam
				&& !AirFpsConfig.showCoordinates) {
			return;
		}
		if (client.getDebugOverlay().showDebugScreen() && !AirFpsConfig.showWithF3) {
			return;
		}

		draw(graphics, client);
	}

	public static void drawPreview(GuiGraphicsExtractor graphics) {
		draw(graphics, Minecraft.getInstance());
	}

	private static void draw(GuiGraphicsExtractor graphics, Minecraft client) {
		List<String> lines = new ArrayList<>();
		if (AirFpsConfig.showFps) {
			lines.add("FPS: " + client.getFps());
		}
		if (AirFpsConfig.showPing) {
			// -1 means unknown (no player, no connection, or no tab-list entry yet) and is shown
			// as "--".
			int ping = -1;
			if (client.player != null && client.getConnection() != null) {
				PlayerInfo info = client.getConnection().getPlayerInfo(client.player.getUUID());
				if (info != null) {
					ping = info.getLatency();
				}
			}
			lines.add("Ping: " + (ping < 0 ? "--" : ping + " ms"));
		}
		if (AirFpsConfig.showRam) {
			Runtime runtime = Runtime.getRuntime();
			// Used heap is total minus free, and both values are reduced to whole megabytes of
			// 1024×1024 bytes, e.g. 536870912 bytes becomes 512.
			long used = (runtime.totalMemory() - runtime.freeMemory()) / 1024L / 1024L;
			long max = runtime.maxMemory() / 1024L / 1024L;
			lines.add("RAM: " + used + "/" + max + " MB");
		}
		// Skipped when there is no player, such as on the title screen, even if the option is on.
		if (AirFpsConfig.showCoordinates && client.player != null) {
			lines.add(String.format("XYZ: %.1f, %.1f, %.1f",
					client.player.getX(), client.player.getY(), client.player.getZ()));
		}
		if (lines.isEmpty()) {
			return;
		}

		// Clamped to 0.5–2.0, so a hand-edited scale of 5 draws at 2.0.
		float scale = Math.max(0.5f, Math.min(2.0f, AirFpsConfig.scale));
		graphics.pose().pushMatrix();
		graphics.pose().scale(scale, scale);

		// The pose is scaled, so the stored screen position is divided by scale to land on the
		// same pixel; at scale 2, x=8 becomes 4 in scaled units.
		int x = Math.max(0, Math.round(AirFpsConfig.x / scale));
		int y = Math.max(0, Math.round(AirFpsConfig.y / scale));
		int width = 0;
		for (String line : lines) {
			width = Math.max(width, client.font.width(line));
		}
		int height = lines.size() * (client.font.lineHeight + 1);
		if (AirFpsConfig.showBackground) {
			// An opacity of 0.5 gives alpha round(127.5)=128, shifted into the top byte of a black
			// fill. The box extends 3 px left and right of the text and 2 px above it.
			int alpha = Math.max(0, Math.min(255, Math.round(AirFpsConfig.backgroundOpacity * 255.0f)));
			graphics.fill(x - 3, y - 2, x + width + 3, y + height, alpha << 24);
		}
		for (int i = 0; i < lines.size(); i++) {
			// The color is computed from the current frame rate for every line, so with
			// dynamicColors all lines take the FPS color.
			graphics.text(client.font, lines.get(i), x, y + i * (client.font.lineHeight + 1),
					textColor(client.getFps()), AirFpsConfig.textShadow);
		}
		graphics.pose().popMatrix();
	}

	private static int textColor(int fps) {
		if (AirFpsConfig.chroma) {
			// Hue cycles once every five seconds
			float hue = (Util.getMillis() % 5000L) / 5000.0f;
			// HSBtoRGB puts its own alpha in the top byte; that byte is masked off and replaced
			// with full opacity.
			return 0xFF000000 | (java.awt.Color.HSBtoRGB(hue, 0.85f, 1.0f) & 0x00FFFFFF);
		}
		if (AirFpsConfig.dynamicColors) {
			// Above 60 is green, 30 to 60 is yellow, and below 30 is red.
			if (fps > 60) return 0xFF55FF55;
			if (fps >= 30) return 0xFFFFFF55;
			return 0xFFFF5555;
		}
		return AirFpsConfig.color;
	}

	/**
	 * Measures fixed worst-case sample strings for ping, RAM and XYZ so the width does not shift
	 * as the values change; only the FPS line uses its live text. Unlike draw, it does not clamp
	 * scale, and it adds 8 px of padding.
	 */
	public static int hudWidth(Minecraft client) {
		int width = 0;
		if (AirFpsConfig.showFps) width = Math.max(width, client.font.width("FPS: " + client.getFps()));
		if (AirFpsConfig.showPing) width = Math.max(width, client.font.width("Ping: 999 ms"));
		if (AirFpsConfig.showRam) width = Math.max(width, client.font.width("RAM: 99999/99999 MB"));
		if (AirFpsConfig.showCoordinates) width = Math.max(width, client.font.width("XYZ: -9999.0, -999.0, -9999.0"));
		return (int) (width * AirFpsConfig.scale) + 8;
	}

	/**
	 * Assumes 10 px per line before scaling, plus 4 px, e.g. two lines at scale 1.5 give 30+4=34.
	 * Coordinates are counted even when there is no player.
	 */
	public static int hudHeight() {
		int count = (AirFpsConfig.showFps ? 1 : 0) + (AirFpsConfig.showPing ? 1 : 0)
				+ (AirFpsConfig.showRam ? 1 : 0) + (AirFpsConfig.showCoordinates ? 1 : 0);
		return (int) (count * 10 * AirFpsConfig.scale) + 4;
	}
}
