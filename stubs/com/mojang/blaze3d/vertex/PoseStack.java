// Stand-in for the older game's pose stack: pushes, scales and pops the 2D pose of the GuiGraphics it belongs to.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3x2fStack;

public class PoseStack {
    private final Matrix3x2fStack pose;

    public PoseStack(Matrix3x2fStack pose) {
        this.pose = pose;
    }

    public void m_85836_() {
        pose.pushMatrix();
    }

    public void m_85841_(float x, float y, float z) {
        pose.scale(x, y);
    }

    public void m_85849_() {
        pose.popMatrix();
    }
}
