// Stand-in for the older game's slider: a press or drag takes the value from the mouse x over its width, clamped to 0..1.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    @Override
    public void press(double mouseX) {
        f_93577_ = Math.max(0.0, Math.min(1.0, (mouseX - x) / width));
        m_5697_();
        m_5695_();
    }

    @Override
    public void drag(double mouseX) {
        press(mouseX);
    }
}
