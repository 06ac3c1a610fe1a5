/*
 * Draws the HUD as an overlay lambda registered in ClientEvents. It collects text lines: FPS
 * always, then ping, RAM and coordinates as FPSData enables them. It then picks a single color for
 * all lines and measures the widest one. Finally it paints an optional background and the text
 * inside a pose scaled by FPSData.scale, pushed at the start and popped at the end.
 */
package com.cynotro.airfps;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class FPSOverlay {
    public static final IGuiOverlay HUD_FPS = (gui, guiGraphics, partialTick, width, height) -> {
        Minecraft mc = Minecraft.m_91087_();

        // Visibility check: Respect the F3 toggle logic
        if (mc.f_91066_.f_92063_ && !FPSData.showWithF3) return;

        // Data Collection
        List<String> lines = new ArrayList<>();
        int fps = mc.m_260875_();
        lines.add("FPS: " + fps);

        // Ping needs both objects to be non-null, and a missing player entry shows 0ms rather than
        // dropping the line.
        if (FPSData.showPing && mc.m_91403_() != null && mc.f_91074_ != null) {
            PlayerInfo playerInfo = mc.m_91403_().m_104949_(mc.f_91074_.m_20148_());
            int ping = (playerInfo != null) ? playerInfo.m_105330_() : 0;
            lines.add("Ping: " + ping + "ms");
        }

        if (FPSData.showRam) {
            // Dividing bytes by 1048576 gives whole mebibytes, and used memory is the total heap
            // minus the free heap.
            long maxMem = Runtime.getRuntime().maxMemory() / 1048576L;
            long usedMem = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L;
            lines.add("RAM: " + usedMem + "/" + maxMem + "MB");
        }

        if (FPSData.showCoords && mc.f_91074_ != null) {
            lines.add(String.format("XYZ: %.0f, %.0f, %.0f", mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_()));
        }

        // Color Logic (Chroma > Dynamic > Static)
        int finalColor = FPSData.textColor;
        if (FPSData.chroma) {
            // The hue cycles once every 4000 ms, so 1000 ms into a cycle the hue is 0.25.
            float hue = (System.currentTimeMillis() % 4000L) / 4000.0f;
            finalColor = Color.HSBtoRGB(hue, 1.0f, 1.0f);
        } else if (FPSData.dynamicColor) {
            // 60 and above is green, 30 to 59 is yellow, and below 30 is red.
            if (fps >= 60) finalColor = 0xFF55FF55;
            else if (fps >= 30) finalColor = 0xFFFFFF55;
            else finalColor = 0xFFFF5555;
        }

        int maxWidth = 0;
        for (String line : lines) {
            int w = mc.f_91062_.m_92895_(line);
            if (w > maxWidth) maxWidth = w;
        }

        // Transform & Scale
        guiGraphics.m_280168_().m_85836_(); // Pose Push
        guiGraphics.m_280168_().m_85841_(FPSData.scale, FPSData.scale, 1.0f);

        float invScale = 1.0f / FPSData.scale;
        // Dividing by scale keeps the configured screen position after the pose is scaled: posX
        // 100 at scale 2.0 draws at 50, which lands back at 100.
        int renderX = (int)(FPSData.posX * invScale);
        int renderY = (int)(FPSData.posY * invScale);

        // Background (9 = font line height)
        if (FPSData.showBg) {
            int bg = FPSData.applyAlpha(0x808080, FPSData.bgAlpha);
            guiGraphics.m_280509_(renderX - 4, renderY - 4, renderX + maxWidth + 4, renderY + (lines.size() * 9) + 2, bg);
        }

        // Text Rendering
        for (int i = 0; i < lines.size(); i++) {
            guiGraphics.m_280056_(mc.f_91062_, lines.get(i), renderX, renderY + (i * 9), finalColor, FPSData.textShadow);
        }

        guiGraphics.m_280168_().m_85849_(); // Pose Pop
    };
}
