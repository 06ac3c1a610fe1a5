// Stand-in for the game's screen under both API generations: set up with the window size, passes mouse input to its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public int width;
    public int height;
    public int f_96543_;
    public int f_96544_;
    protected Font font;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget pressed;

    protected Screen(Component title) {
    }

    public void setup(int width, int height) {
        this.width = this.f_96543_ = width;
        this.height = this.f_96544_ = height;
        this.font = Minecraft.getInstance().font;
        widgets.clear();
        pressed = null;
        init();
        m_7856_();
    }

    protected void init() {
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public boolean isPauseScreen() {
        return true;
    }

    public boolean m_7043_() {
        return true;
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * One flat fill, where the game draws a gradient over a loaded world and its own backdrop
     * otherwise.
     */
    public void m_280273_(GuiGraphics graphics) {
        graphics.fill(0, 0, width, height, 0xC0101010);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(widget -> widget.render(graphics));
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return m_6375_(event.x(), event.y(), event.button());
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return m_7979_(event.x(), event.y(), event.button(), dragX, dragY);
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return m_6348_(event.x(), event.y(), event.button());
    }

    /**
     * Here and in dragging, the button argument is ignored, so any mouse button presses the first
     * widget under the pointer; the game's widgets react only to the left button.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                pressed = widget;
                widget.press(mouseX);
                return true;
            }
        }
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (pressed == null) {
            return false;
        }
        pressed.drag(mouseX);
        return true;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        boolean wasPressed = pressed != null;
        pressed = null;
        return wasPressed;
    }

    public void onClose() {
        Minecraft.getInstance().m_91152_(null);
    }

    public void m_7861_() {
    }
}
