/*
 * Settings screen opened by the key mapping. It draws a fixed-layout panel of toggles, two
 * sliders, color swatches and position buttons, plus a live preview of the HUD block, over the
 * running game without pausing it. Clicks are hit-tested against the same hard-coded coordinates
 * used for drawing, so a layout change must be mirrored in extractRenderState, mouseClicked,
 * setSlider and selectColor. Every change writes straight to AirFpsConfig's static fields, and
 * save runs after each handled click, on mouse release and on close. Pressing on the HUD block
 * starts a drag that keeps it within the screen.
 */
package com.cynotro.airfps;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class AirFpsScreen extends Screen {
	/**
	 * The panel is 420 wide and drawn 298 tall; init centers it using 300 as its height.
	 */
	private static final int PANEL_W = 420;
	private static final int BUTTON_W = 198;
	private static final int BUTTON_H = 22;
	private static final int GAP = 8;

	/**
	 * Top-left corner of the panel, recomputed in init whenever the screen is sized.
	 */
	private int panelX;
	private int panelY;
	private boolean draggingHud;
	/**
	 * Where the press landed inside the HUD block; it is kept while dragging so the block does not
	 * jump to the cursor.
	 */
	private int dragOffsetX;
	private int dragOffsetY;

	/**
	 * Records which slider a press started on; drags keep updating that slider until release, even
	 * outside its track.
	 */
	private enum Slider {
		NONE,
		OPACITY,
		SCALE
	}

	private Slider activeSlider = Slider.NONE;

	public AirFpsScreen() {
		super(Component.literal("AirFPS"));
	}

	@Override
	protected void init() {
		panelX = (width - PANEL_W) / 2;
		// Kept at least 16 px from the top when the window is shorter than 332 px.
		panelY = Math.max(16, (height - 300) / 2);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// Dims the game with translucent black instead of drawing the default background.
		graphics.fill(0, 0, width, height, 0x66000000);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float partialTick) {
		super.extractRenderState(g, mx, my, partialTick);

		int x = panelX;
		int y = panelY;
		int left = x + 10;
		// Two toggle columns 10 px and 212 px into the panel, each 198 px wide, which leaves a 4
		// px gap between them.
		int right = x + 212;

		g.fill(x, y, x + PANEL_W, y + 298, 0xDD101010);
		g.outline(x, y, x + PANEL_W, y + 298, 0xFF8A8A8A);
		g.centeredText(font, "AirFPS", x + PANEL_W / 2, y + 8, 0xFFFFFFFF);
		g.centeredText(font, "Click and hold the counter to move it", x + PANEL_W / 2, y + 22, 0xFFDDDDDD);

		toggle(g, left, y + 42, "Show with F3", AirFpsConfig.showWithF3);
		toggle(g, right, y + 42, "Chroma RGB", AirFpsConfig.chroma);
		toggle(g, left, y + 69, "Show Ping", AirFpsConfig.showPing);
		toggle(g, right, y + 69, "Dynamic Colors", AirFpsConfig.dynamicColors);
		toggle(g, left, y + 96, "Show RAM", AirFpsConfig.showRam);
		toggle(g, right, y + 96, "Text Shadow", AirFpsConfig.textShadow);
		toggle(g, left, y + 123, "Show XYZ", AirFpsConfig.showCoordinates);
		toggle(g, right, y + 123, "Show Background", AirFpsConfig.showBackground);

		slider(g, x + 52, y + 153, 316, "Transparency: " + Math.round(AirFpsConfig.backgroundOpacity * 100.0f) + "%",
				AirFpsConfig.backgroundOpacity);
		slider(g, x + 52, y + 181, 316, "Scale: " + String.format("%.1fx", AirFpsConfig.scale),
				(AirFpsConfig.scale - 0.5f) / 1.5f);

		int[] colors = {0xFFFFFFFF, 0xFFFF3333, 0xFF32FF32, 0xFF4055FF, 0xFFFFFF22};
		int swatchW = 27;
		int swatchGap = 7;
		// Centers five 27 px swatches with 7 px gaps: the row is 163 px wide, so it starts 128 px
		// into the panel.
		int swatchX = x + (PANEL_W - (colors.length * swatchW + (colors.length - 1) * swatchGap)) / 2;
		for (int i = 0; i < colors.length; i++) {
			int sx = swatchX + i * (swatchW + swatchGap);
			g.fill(sx, y + 211, sx + swatchW, y + 238, colors[i]);
			g.outline(sx, y + 211, sx + swatchW, y + 238,
					AirFpsConfig.color == colors[i] ? 0xFFFFFFFF : 0xFF555555);
		}

		button(g, x + 38, y + 245, 78, BUTTON_H, "Top-L");
		button(g, x + 120, y + 245, 180, BUTTON_H, "RESET");
		button(g, x + 304, y + 245, 78, BUTTON_H, "Top-R");
		button(g, x + 38, y + 270, 78, BUTTON_H, "Bot-L");
		button(g, x + 304, y + 270, 78, BUTTON_H, "Bot-R");

		// Drawn last so the preview sits above the panel at its configured position, without
		// render's visibility checks.
		AirFpsHud.drawPreview(g);
	}

	private void toggle(GuiGraphicsExtractor g, int x, int y, String label, boolean on) {
		button(g, x, y, BUTTON_W, BUTTON_H, label + ": " + (on ? "ON" : "OFF"));
	}

	private void button(GuiGraphicsExtractor g, int x, int y, int w, int h, String text) {
		g.fill(x, y, x + w, y + h, 0xFF555555);
		g.fill(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF777777);
		g.outline(x, y, x + w, y + h, 0xFF111111);
		// Text is centered vertically assuming an 8 px glyph height, which puts it 7 px down in a
		// 22 px button.
		g.centeredText(font, text, x + w / 2, y + (h - 8) / 2, 0xFFFFFFFF);
	}

	private void slider(GuiGraphicsExtractor g, int x, int y, int w, String label, float value) {
		g.fill(x, y, x + w, y + 25, 0xFF151515);
		g.outline(x, y, x + w, y + 25, 0xFF777777);
		// The thumb travels over a 302 px inner track that starts 5 px in; at value 1 its left
		// edge is at x+307, and being 6 px wide it ends 3 px before the border.
		int thumbX = x + 5 + Math.round(value * (w - 14));
		g.fill(thumbX, y + 3, thumbX + 6, y + 22, 0xFFBBBBBB);
		g.centeredText(font, label, x + w / 2, y + 8, 0xFFFFFFFF);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Only the left button is handled here; other buttons go to the default screen handling.
		if (event.button() != 0) {
			return super.mouseClicked(event, doubleClick);
		}

		int mx = (int) event.x();
		int my = (int) event.y();

		int hx = AirFpsConfig.x;
		int hy = AirFpsConfig.y;
		int hw = AirFpsHud.hudWidth(Minecraft.getInstance());
		int hh = AirFpsHud.hudHeight();
		// The HUD block is tested first, so a press where it overlaps the panel starts a drag
		// rather than hitting the control beneath. Its bounds come from the hudWidth and hudHeight
		// estimates, not from the drawn text.
		if (mx >= hx && mx <= hx + hw && my >= hy && my <= hy + hh) {
			draggingHud = true;
			dragOffsetX = mx - hx;
			dragOffsetY = my - hy;
			return true;
		}

		int x = panelX;
		int y = panelY;
		int left = x + 10;
		int right = x + 212;

		// Each branch repeats the rectangle drawn for one control, so the order of the checks
		// decides which control wins if rectangles ever overlap.
		if (hit(mx, my, left, y + 42, BUTTON_W, BUTTON_H)) {
			AirFpsConfig.showWithF3 = !AirFpsConfig.showWithF3;
		} else if (hit(mx, my, right, y + 42, BUTTON_W, BUTTON_H)) {
			AirFpsConfig.chroma = !AirFpsConfig.chroma;
		} else if (hit(mx, my, left, y + 69, BUTTON_W, BUTTON_H)) {
			AirFpsConfig.showPing = !AirFpsConfig.showPing;
		} else if (hit(mx, my, right, y + 69, BUTTON_W, BUTTON_H)) {
			AirFpsConfig.dynamicColors = !AirFpsConfig.dynamicColors;
		} else if (hit(mx, my, left, y + 96, BUTTON_W, BUTTON_H)) {
			AirFpsConfig.showRam = !AirFpsConfig.showRam;
		} else if (hit(mx, my, right, y + 96, BUTTON_W, BUTTON_H)) {
			AirFpsConfig.textShadow = !AirFpsConfig.textShadow;
		} else if (hit(mx, my, left, y + 123, BUTTON_W, BUTTON_H)) {
			AirFpsConfig.showCoordinates = !AirFpsConfig.showCoordinates;
		} else if (hit(mx, my, right, y + 123, BUTTON_W, BUTTON_H)) {
			AirFpsConfig.showBackground = !AirFpsConfig.showBackground;
		} else if (hit(mx, my, x + 52, y + 153, 316, 25)) {
			activeSlider = Slider.OPACITY;
			setSlider(mx);
		} else if (hit(mx, my, x + 52, y + 181, 316, 25)) {
			activeSlider = Slider.SCALE;
			setSlider(mx);
		} else if (hit(mx, my, x + 38, y + 245, 78, BUTTON_H)) {
			snap(false, false);
		} else if (hit(mx, my, x + 304, y + 245, 78, BUTTON_H)) {
			snap(true, false);
		} else if (hit(mx, my, x + 38, y + 270, 78, BUTTON_H)) {
			snap(false, true);
		} else if (hit(mx, my, x + 304, y + 270, 78, BUTTON_H)) {
			snap(true, true);
		} else if (hit(mx, my, x + 120, y + 245, 180, BUTTON_H)) {
			reset();
		} else if (my >= y + 211 && my <= y + 238) {
			selectColor(mx, x);
		} else {
			// Clicks on empty panel space return here and skip the save below.
			return super.mouseClicked(event, doubleClick);
		}

		// Saves after every handled click; drags save on release instead.
		AirFpsConfig.save();
		return true;
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		if (draggingHud) {
			// Clamped so the block's estimated size stays on screen, e.g. with a 480 px wide
			// screen and a 70 px block, x stays between 0 and 410.
			AirFpsConfig.x = Math.max(0, Math.min(width - AirFpsHud.hudWidth(Minecraft.getInstance()),
					(int) event.x() - dragOffsetX));
			AirFpsConfig.y = Math.max(0, Math.min(height - AirFpsHud.hudHeight(), (int) event.y() - dragOffsetY));
			return true;
		}
		if (activeSlider != Slider.NONE) {
			setSlider((int) event.x());
			return true;
		}
		return super.mouseDragged(event, dragX, dragY);
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event) {
		// Releasing any button ends both drag modes and saves.
		draggingHud = false;
		activeSlider = Slider.NONE;
		AirFpsConfig.save();
		return super.mouseReleased(event);
	}

	private void setSlider(int mouseX) {
		// Inner track of the slider, inset from its border
		int sx = panelX + 57;
		int sw = 302;
		// E.g. a mouse at panelX+208 gives (208-57)/302 = 0.5, which is 50% opacity or a scale of
		// 0.5+0.75 = 1.25.
		float value = Math.max(0.0f, Math.min(1.0f, (float) (mouseX - sx) / sw));
		if (activeSlider == Slider.OPACITY) {
			AirFpsConfig.backgroundOpacity = value;
		}
		if (activeSlider == Slider.SCALE) {
			AirFpsConfig.scale = 0.5f + value * 1.5f;
		}
	}

	private void selectColor(int mouseX, int panelX) {
		int swatchW = 27;
		int gap = 7;
		int start = panelX + (PANEL_W - (5 * swatchW + 4 * gap)) / 2;
		// Each swatch plus its gap spans 34 px, so a press 40 px past the row start picks index 1.
		int index = (mouseX - start) / (swatchW + gap);
		int[] colors = {0xFFFFFFFF, 0xFFFF3333, 0xFF32FF32, 0xFF4055FF, 0xFFFFFF22};
		if (index >= 0 && index < colors.length) {
			AirFpsConfig.color = colors[index];
		}
	}

	/**
	 * Places the block in a corner with an 8 px margin using the estimated HUD size, e.g. its left
	 * edge at width-hudWidth-8 for the right side.
	 */
	private void snap(boolean right, boolean bottom) {
		int margin = 8;
		AirFpsConfig.x = right ? width - AirFpsHud.hudWidth(Minecraft.getInstance()) - margin : margin;
		AirFpsConfig.y = bottom ? height - AirFpsHud.hudHeight() - margin : margin;
	}

	/**
	 * Restores the same defaults AirFpsConfig declares and saves them; mouseClicked then saves
	 * again.
	 */
	private void reset() {
		AirFpsConfig.showFps = true;
		AirFpsConfig.showWithF3 = true;
		AirFpsConfig.showPing = false;
		AirFpsConfig.showRam = false;
		AirFpsConfig.showCoordinates = false;
		AirFpsConfig.chroma = false;
		AirFpsConfig.dynamicColors = false;
		AirFpsConfig.textShadow = true;
		AirFpsConfig.showBackground = true;
		AirFpsConfig.backgroundOpacity = 0.5f;
		AirFpsConfig.scale = 1.0f;
		AirFpsConfig.color = 0xFFFFFFFF;
		AirFpsConfig.x = 8;
		AirFpsConfig.y = 8;
		AirFpsConfig.save();
	}

	/**
	 * The bounds are inclusive on all four edges.
	 */
	private static boolean hit(int mx, int my, int x, int y, int w, int h) {
		return mx >= x && mx <= x + w && my >= y && my <= y + h;
	}

	@Override
	public void onClose() {
		AirFpsConfig.save();
		super.onClose();
	}
}
