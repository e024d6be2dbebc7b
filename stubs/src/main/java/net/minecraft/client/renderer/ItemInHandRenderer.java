// Stand-in for Minecraft's ItemInHandRenderer: draws a held item through the item renderer (items have no models here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) { this.itemRenderer = itemRenderer; }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                           PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Passes no model and lacks Minecraft's empty-stack check, so an empty stack still reaches
        // the buffer.
        itemRenderer.render(stack, context, leftHand, poseStack, buffer, packedLight, OverlayTexture.NO_OVERLAY, null);
    }
}
