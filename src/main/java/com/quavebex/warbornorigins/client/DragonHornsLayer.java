package com.quavebex.warbornorigins.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a pair of horns attached to the head of players whose synced origin is the given origin.
 * Each dragonkin origin gets its own instance with its own texture.
 */
public class DragonHornsLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final ModelPart model;
    private final ResourceLocation texture;
    private final String originId;

    public DragonHornsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
                            ResourceLocation texture, String originId) {
        this(parent, HornModel.bakeRoot(), texture, originId);
    }

    /**
     * For other head pieces drawn the same way, such as the orc tusks.
     */
    protected DragonHornsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
                               ModelPart model, ResourceLocation texture, String originId) {
        super(parent);
        this.model = model;
        this.texture = texture;
        this.originId = originId;
    }

    @Override
    public void render(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            AbstractClientPlayer player,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        // Skip invisible players so the horns don't float in empty space.
        if (player.isInvisible()) {
            return;
        }
        // Only render for players whose client-side cache shows this layer's origin.
        if (!ClientOriginCosmeticCache.is(player.getId(), originId)) {
            return;
        }

        poseStack.pushPose();

        // Follow head bone
        this.getParentModel().getHead().translateAndRotate(poseStack);

        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(texture));
        this.model.render(poseStack, consumer, packedLight, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
    }
}
