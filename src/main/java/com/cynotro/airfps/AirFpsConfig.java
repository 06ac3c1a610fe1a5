/*
 * Holds the mod's settings as mutable static fields with their defaults, read from and written to
 * an airfps.properties file under the given config directory. load runs first and records the file
 * path, and save does nothing while that path is unset. Values that are missing from the file, or
 * that don't parse as numbers, keep their current defaults. A single Properties object is reused,
 * so save rewrites every key.
 */
package com.cynotro.airfps;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public final class AirFpsConfig {
	/**
	 * Shared between load and save, so any extra keys read from the file stay in it and are
	 * written back alongside the fourteen settings.
	 */
	private static final Properties VALUES = new Properties();
	/**
	 * Null until load runs; save checks it so nothing is written before the path is known.
	 */
	private static Path file;

	public static boolean showFps = true;
	public static boolean showWithF3 = true;
	public static boolean showPing = false;
	public static boolean showRam = false;
	public static boolean showCoordinates = false;
	public static boolean chroma = false;
	public static boolean dynamicColors = false;
	public static boolean textShadow = true;
	public static boolean showBackground = true;
	public static float backgroundOpacity = 0.5f;
	public static float scale = 1.0f;
	public static int color = 0xFFFFFFFF;
	public static int x = 8;
	public static int y = 8;

	private AirFpsConfig() {
	}

	public static void load(Path configDir) {
		file = configDir.resolve("airfps.properties");
		// With no file yet, every field keeps its default; the first save creates the file.
		if (!Files.exists(file)) {
			return;
		}

		try (InputStream in = Files.newInputStream(file)) {
			VALUES.load(in);

			showFps = bool("showFps", showFps);
			showWithF3 = bool("showWithF3", showWithF3);
			showPing = bool("showPing", showPing);
			showRam = bool("showRam", showRam);
			showCoordinates = bool("showCoordinates", showCoordinates);
			chroma = bool("chroma", chroma);
			dynamicColors = bool("dynamicColors", dynamicColors);
			textShadow = bool("textShadow", textShadow);
			showBackground = bool("showBackground", showBackground);
			backgroundOpacity = number("backgroundOpacity", backgroundOpacity);
			scale = number("scale", scale);
			color = integer("color", color);
			x = integer("x", x);
			y = integer("y", y);
		} catch (IOException exception) {
			AirFpsClient.LOGGER.error("Could not read AirFPS settings", exception);
		}
	}

	/**
	 * Boolean.parseBoolean treats anything other than a case-insensitive "true" as false, so a
	 * garbled entry turns the option off instead of restoring the fallback.
	 */
	private static boolean bool(String key, boolean fallback) {
		return Boolean.parseBoolean(VALUES.getProperty(key, Boolean.toString(fallback)));
	}

	/**
	 * A missing key parses the fallback's own string, and a malformed value such as "abc" throws
	 * and returns the fallback. Values are not clamped here; AirFpsHud.draw limits scale to
	 * 0.5–2.0 and opacity to an alpha of 0–255.
	 */
	private static float number(String key, float fallback) {
		try {
			return Float.parseFloat(VALUES.getProperty(key, Float.toString(fallback)));
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}

	/**
	 * Uses the same fallback rule as number. Colors are stored as signed decimals: 0xFFFFFFFF is
	 * written as -1 and parses back exactly.
	 */
	private static int integer(String key, int fallback) {
		try {
			return Integer.parseInt(VALUES.getProperty(key, Integer.toString(fallback)));
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}

	public static void save() {
		if (file == null) {
			return;
		}

		VALUES.setProperty("showFps", Boolean.toString(showFps));
		VALUES.setProperty("showWithF3", Boolean.toString(showWithF3));
		VALUES.setProperty("showPing", Boolean.toString(showPing));
		VALUES.setProperty("showRam", Boolean.toString(showRam));
		VALUES.setProperty("showCoordinates", Boolean.toString(showCoordinates));
		VALUES.setProperty("chroma", Boolean.toString(chroma));
		VALUES.setProperty("dynamicColors", Boolean.toString(dynamicColors));
		VALUES.setProperty("textShadow", Boolean.toString(textShadow));
		VALUES.setProperty("showBackground", Boolean.toString(showBackground));
		VALUES.setProperty("backgroundOpacity", Float.toString(backgroundOpacity));
		VALUES.setProperty("scale", Float.toString(scale));
		VALUES.setProperty("color", Integer.toString(color));
		VALUES.setProperty("x", Integer.toString(x));
		VALUES.setProperty("y", Integer.toString(y));

		try {
			// Creates the config directory if it is absent, so the first save succeeds; any IO
			// failure is logged and the settings stay in memory.
			Files.createDirectories(file.getParent());
			try (OutputStream out = Files.newOutputStream(file)) {
				VALUES.store(out, "AirFPS client settings");
			}
		} catch (IOException exception) {
			AirFpsClient.LOGGER.error("Could not save AirFPS settings", exception);
		}
	}
}
