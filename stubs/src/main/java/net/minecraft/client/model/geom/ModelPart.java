// Stand-in for Minecraft's ModelPart: cubes and children under a pose; render sends each cube's corners, transformed.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }

    /**
     * Unlike Minecraft, which draws textured, lit faces and skips hidden parts, this sends only
     * each box's eight transformed corners and ignores the light and overlay arguments.
     */
    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        poseStack.pushPose();
        translateAndRotate(poseStack);
        Matrix4f pose = poseStack.last().pose();
        for (float[] c : cubes) {
            for (int corner = 0; corner < 8; corner++) {
                Vector3f v = pose.transformPosition(new Vector3f(
                        c[(corner & 1) * 3] / 16.0F, c[1 + (corner & 2) / 2 * 3] / 16.0F, c[2 + (corner & 4) / 4 * 3] / 16.0F));
                consumer.addVertex(v.x, v.y, v.z);
            }
        }
        for (ModelPart child : children.values()) child.render(poseStack, consumer, packedLight, packedOverlay);
        poseStack.popPose();
    }
}
