// Stand-in for the game's PoseStack, not the real class: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>(List.of(new Matrix4f()));

    public void m_85836_() { stack.push(new Matrix4f(stack.peek())); }
    public void m_85849_() { stack.pop(); }
    public void m_85837_(double x, double y, double z) { stack.peek().translate((float) x, (float) y, (float) z); }
    public void m_252781_(Quaternionf rotation) { stack.peek().rotate(rotation); }
    public void m_85841_(float x, float y, float z) { stack.peek().scale(x, y, z); }

    /** The matrix on top of the stack. */
    public Matrix4f matrix() { return stack.peek(); }
}
