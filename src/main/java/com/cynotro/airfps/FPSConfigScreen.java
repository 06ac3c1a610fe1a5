/*
 * Settings screen where toggle buttons, two sliders, a color palette and a draggable HUD preview
 * edit the static fields of FPSData directly. The palette and preview are drawn and hit-tested by
 * hand, using matching arithmetic in m_88315_ and m_6375_, and m_7979_ moves the preview during a
 * drag. Snap buttons and the preview box rely on a fixed estimate of the HUD size. Edits stay in
 * FPSData until the m_7861_ override calls FPSData.save to copy them into Config.
 */
package com.cynotro.airfps;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FPSConfigScreen extends Screen {
    /**
     * Set by a press inside the preview box and cleared on any release; while it is true, drag
     * events move the HUD.
     */
    private boolean dragging = false;
    /**
     * Cursor position minus HUD origin when the drag starts, so the grabbed point stays under the
     * cursor.
     */
    private int dragOffsetX, dragOffsetY;

    public FPSConfigScreen() {
        super(Component.m_237115_("gui.airfps.title"));
    }

    @Override
    protected void m_7856_() {
        // Every widget is placed relative to half of f_96543_ and f_96544_. The toggle columns
        // start 155 left of centre and 5 right of it, and step 25 down.
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // Column 1
        this.addToggleButton(centerX - 155, centerY - 80, "gui.airfps.toggle.f3", () -> FPSData.showWithF3, v -> FPSData.showWithF3 = v);
        this.addToggleButton(centerX - 155, centerY - 55, "gui.airfps.toggle.ping", () -> FPSData.showPing, v -> FPSData.showPing = v);
        this.addToggleButton(centerX - 155, centerY - 30, "gui.airfps.toggle.ram", () -> FPSData.showRam, v -> FPSData.showRam = v);
        this.addToggleButton(centerX - 155, centerY - 5, "gui.airfps.toggle.coords", () -> FPSData.showCoords, v -> FPSData.showCoords = v);

        // Column 2
        this.addToggleButton(centerX + 5, centerY - 80, "gui.airfps.toggle.chroma", () -> FPSData.chroma, v -> FPSData.chroma = v);
        this.addToggleButton(centerX + 5, centerY - 55, "gui.airfps.toggle.dynamic", () -> FPSData.dynamicColor, v -> FPSData.dynamicColor = v);
        this.addToggleButton(centerX + 5, centerY - 30, "gui.airfps.toggle.shadow", () -> FPSData.textShadow, v -> FPSData.textShadow = v);
        this.addToggleButton(centerX + 5, centerY - 5, "gui.airfps.toggle.bg", () -> FPSData.showBg, v -> FPSData.showBg = v);

        // Sliders
        this.m_142416_(new AbstractSliderButton(centerX - 100, centerY + 20, 200, 20,
                Component.m_237115_("gui.airfps.transparency").m_130946_(": " + (int)(FPSData.bgAlpha * 100) + "%"), FPSData.bgAlpha) {
            @Override
            protected void m_5695_() {
                // The slider value is used as bgAlpha directly, since both are in 0..1. The label
                // truncates it to a percent, so 0.456 reads 45%.
                this.m_93666_(Component.m_237115_("gui.airfps.transparency").m_130946_(": " + (int)(this.f_93577_ * 100) + "%"));
            }
            @Override
            protected void m_5697_() { FPSData.bgAlpha = (float) this.f_93577_; }
        });

        // Scale is normalised to the slider's 0..1 as (scale - 0.5) / 2.5, so a scale of 1.0
        // starts at 0.2 and 3.0 starts at the far right.
        this.m_142416_(new AbstractSliderButton(centerX - 100, centerY + 45, 200, 20,
                Component.m_237115_("gui.airfps.scale").m_130946_(": " + String.format("%.1f", FPSData.scale) + "x"), (FPSData.scale - 0.5) / 2.5) {
            @Override
            protected void m_5695_() {
                float currentScale = (float)(0.5 + (this.f_93577_ * 2.5));
                this.m_93666_(Component.m_237115_("gui.airfps.scale").m_130946_(": " + String.format("%.1f", currentScale) + "x"));
            }
            @Override
            protected void m_5697_() {
                // Inverse of the starting mapping: position 0.2 gives 0.5 + 0.5 = 1.0x.
                FPSData.scale = (float)(0.5 + (this.f_93577_ * 2.5));
            }
        });

        // Bottom Utilities
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.airfps.reset"), b -> FPSData.reset())
                .m_252987_(centerX - 50, centerY + 95, 100, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.airfps.snap.tl"), b -> { FPSData.posX = 5; FPSData.posY = 5; })
                .m_252987_(centerX - 100, centerY + 95, 45, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.airfps.snap.tr"), b -> {
                    // Right edge minus the estimated width minus a 5 pixel margin, so at scale 1.0
                    // on a screen 427 wide, posX becomes 322.
                    FPSData.posX = this.f_96543_ - getHudWidth() - 5;
                    FPSData.posY = 5;
                }).m_252987_(centerX + 55, centerY + 95, 45, 20).m_253136_());

        // Snap Bottom Row
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.airfps.snap.bl"), b -> { FPSData.posX = 5; FPSData.posY = this.f_96544_ - getHudHeight() - 5; })
                .m_252987_(centerX - 100, centerY + 120, 45, 20).m_253136_());
        // The bottom snaps subtract the estimated height (40 times scale) plus 5, so at scale 2.0
        // posY sits 85 above the bottom edge.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.airfps.snap.br"), b -> {
                    FPSData.posX = this.f_96543_ - getHudWidth() - 5;
                    FPSData.posY = this.f_96544_ - getHudHeight() - 5;
                }).m_252987_(centerX + 55, centerY + 120, 45, 20).m_253136_());
    }

    // Helper method to create consistently styled buttons
    private void addToggleButton(int x, int y, String translationKey, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        // The click flips the field through the getter and setter, then reads it again for the new
        // label, so the text always matches the stored value.
        this.m_142416_(Button.m_253074_(getToggleText(translationKey, getter.get()), button -> {
            setter.accept(!getter.get());
            button.m_93666_(getToggleText(translationKey, getter.get()));
        }).m_252987_(x, y, 150, 20).m_253136_());
    }

    private Component getToggleText(String translationKey, boolean state) {
        String stateKey = state ? "gui.airfps.active" : "gui.airfps.inactive";
        return Component.m_237115_(translationKey).m_130946_(": ").m_7220_(Component.m_237115_(stateKey));
    }

    /**
     * Fixed estimates of 100 by 40 at scale 1.0, truncated after scaling, so scale 1.5 gives 150
     * by 60. The overlay's real size depends on its line count and text width.
     */
    private int getHudWidth() { return (int)(100 * FPSData.scale); }
    private int getHudHeight() { return (int)(40 * FPSData.scale); }

    /**
     * Opaque ARGB swatches; one gets an outline only when FPSData.textColor equals it exactly.
     */
    private final int[] colors = {0xFFFFFFFF, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00, 0xFF000000};

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws a dark background
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        Minecraft mc = Minecraft.m_91087_();
        guiGraphics.m_280653_(mc.f_91062_, Component.m_237115_("gui.airfps.drag"), this.f_96543_ / 2, this.f_96544_ / 2 - 100, 0xFFFFFF);
        // Color palette
        int startX = this.f_96543_ / 2 - 65;
        // This palette origin must stay equal to the one in m_6375_, which repeats the same
        // arithmetic for hit testing.
        int startY = this.f_96544_ / 2 + 70;

        for (int i = 0; i < colors.length; i++) {
            // Swatches are 20 wide and 22 apart, so the six of them span 130 pixels and are
            // centred by starting 65 left of the middle.
            int x = startX + (i * 22);

            // Draws the actual color block
            guiGraphics.m_280509_(x, startY, x + 20, startY + 20, colors[i]); // 20 & 20 is hitbox

            // Check if current color is the users pick
            if (colors[i] == FPSData.textColor) {
                // Draw a white box around the edge of the selected color
                int border = 2;
                guiGraphics.m_280509_(x, startY, x + 20, startY + border, 0xFFFFFFFF); // Top
                guiGraphics.m_280509_(x, startY + 18, x + 20, startY + 20, 0xFFFFFFFF); // Bottom
                guiGraphics.m_280509_(x, startY, x + border, startY + 20, 0xFFFFFFFF); // Left
                guiGraphics.m_280509_(x + 18, startY, x + 20, startY + 20, 0xFFFFFFFF); // Right
            }
        }

        int hudW = getHudWidth(); int hudH = getHudHeight();
        // The preview has 4 pixels of padding on the left, top and right but none below, which is
        // the same rectangle m_6375_ uses to start a drag.
        guiGraphics.m_280509_(FPSData.posX - 4, FPSData.posY - 4, FPSData.posX + hudW + 4, FPSData.posY + hudH, 0x80808080);
        guiGraphics.m_280488_(mc.f_91062_, "HUD", FPSData.posX, FPSData.posY, 0xFFFFFF);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Button click detection
        if (super.m_6375_(mouseX, mouseY, button)) return true;

        // Color click detection
        int startX = this.f_96543_ / 2 - 65; // Centers color palette
        int startY = this.f_96544_ / 2 + 70; // Heights color palette

        for (int i = 0; i < colors.length; i++) {
            int x = startX + (i * 22);
            // The bounds are inclusive, so each hit square is 21 pixels wide and takes one pixel
            // of the gap after it.
            if (mouseX >= x && mouseX <= x + 20 && mouseY >= startY && mouseY <= startY + 20) {
                FPSData.textColor = colors[i];
                return true;
            }
        }

        // Dragging
        int hudW = getHudWidth();
        int hudH = getHudHeight();
        // This is reached only after widget and swatch clicks have been declined, so both take
        // priority over starting a drag.
        if (mouseX >= FPSData.posX - 4 && mouseX <= FPSData.posX + hudW + 4 && mouseY >= FPSData.posY - 4 && mouseY <= FPSData.posY + hudH) {
            this.dragging = true;
            this.dragOffsetX = (int)mouseX - FPSData.posX;
            this.dragOffsetY = (int)mouseY - FPSData.posY;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) { this.dragging = false; return super.m_6348_(mouseX, mouseY, button); }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // The new origin is the cursor minus the stored offset. dragX and dragY are ignored, so
        // the box follows the absolute cursor position.
        if (this.dragging) { FPSData.posX = (int)mouseX - this.dragOffsetX; FPSData.posY = (int)mouseY - this.dragOffsetY; return true; }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void m_7861_() { FPSData.save(); super.m_7861_(); }

    @Override
    public boolean m_7043_() { return false; }
}
