/*
 * Defines the key mapping that opens the settings screen: bound to F9 by default, active only in
 * game, and listed under the mod's own category.
 */
package com.cynotro.airfps;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class Keybinds {
    public static final String CATEGORY = "key.categories.airfps";
    public static final KeyMapping OPEN_MENU = new KeyMapping("key.airfps.openmenu", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_F9, CATEGORY);
}
