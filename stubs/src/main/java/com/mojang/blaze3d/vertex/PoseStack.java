// Stand-in for Mojang's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Holds no normal matrix, unlike Minecraft's Pose, which also tracks normals for lighting.
     */
    public record Pose(Matrix4f pose) {}

    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Matrix4f()); }

    public void pushPose() { stack.push(new Matrix4f(stack.peek())); }

    public void popPose() { stack.pop(); }

    public Pose last() { return new Pose(stack.peek()); }

    public void translate(float x, float y, float z) { stack.peek().translate(x, y, z); }

    public void mulPose(Quaternionf rotation) { stack.peek().rotate(rotation); }

    public void scale(float x, float y, float z) { stack.peek().scale(x, y, z); }
}
