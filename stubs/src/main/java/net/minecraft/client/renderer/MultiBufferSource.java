// Stand-in for Minecraft's MultiBufferSource: the caller's sink for vertices, and for item models drawn with their pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemDisplayContext;
import org.joml.Matrix4f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    default void drawItem(ItemStack stack, ItemDisplayContext context, BakedModel model, Matrix4f pose) {}
}
