/*
 * Draws a pair of goblin ears on players whose client-side origin cache holds the goblin origin.
 * The constructor bakes a small two-part mesh once per layer instance. Each frame, render skips
 * invisible or non-goblin players, then aligns the pose to the head bone. It draws both ears from
 * one texture and restores the pose afterwards.
 */
package com.quavebex.warbornorigins.client;

import com.quavebex.warbornorigins.WarbornOrigins;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class GoblinEarsLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * This texture is sampled as a 64 by 64 image, the size passed to LayerDefinition.create.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            WarbornOrigins.MODID, "textures/models/goblin_ears.png");

    /**
     * These baked parts are built once in the constructor and reused every frame; they are never
     * rebuilt.
     */
    private final ModelPart earPosX;
    private final ModelPart earNegX;

    public GoblinEarsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
        ModelPart root = bakeRoot();
        this.earPosX = root.getChild("ear_pos_x");
        this.earNegX = root.getChild("ear_neg_x");
    }

    private static ModelPart bakeRoot() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Each ear tilts 5 degrees, swings out 25 degrees and rolls 5 degrees. The +X ear negates
        // the roll and the -X ear negates the swing, so the two ears mirror each other across the
        // head.
        float xRot = (float) Math.toRadians(5.0);
        float yRot = (float) Math.toRadians(25.0);
        float zRot = (float) Math.toRadians(5.0);

        // +X ear (mirrored texture)
        root.addOrReplaceChild("ear_pos_x", CubeListBuilder.create()
                .texOffs(37, 61).mirror().addBox(0.0F, 0.5F, 0.0F, 6.0F, 3.0F, 0.0F)
                .texOffs(50, 62).mirror().addBox(0.0F, -0.5F, -0.5F, 6.0F, 1.0F, 1.0F),
                PartPose.offsetAndRotation(3.5F, -5.25F, 0.75F, xRot, yRot, -zRot));

        // -X ear
        root.addOrReplaceChild("ear_neg_x", CubeListBuilder.create()
                .texOffs(37, 61).addBox(-6.0F, 0.5F, 0.0F, 6.0F, 3.0F, 0.0F)
                .texOffs(50, 62).addBox(-6.0F, -0.5F, -0.5F, 6.0F, 1.0F, 1.0F),
                PartPose.offsetAndRotation(-3.5F, -5.25F, 0.75F, xRot, -yRot, zRot));

        // The UV boxes fit the 64 by 64 sheet exactly. The 6x3x0 flat box at (37,61) spans
        // 2*(6+0)=12 by 3, reaching 49,64. The 6x1x1 bar at (50,62) spans 2*(6+1)=14 by 2,
        // reaching 64,64.
        return LayerDefinition.create(mesh, 64, 64).bakeRoot();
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
        // Skip invisible players so the ears don't float in empty space.
        if (player.isInvisible()) {
            // Returning before pushPose means no popPose is needed on these early exits.
            return;
        }
        // Only render for players whose client-side cache shows the goblin origin.
        if (!ClientOriginCosmeticCache.is(player.getId(), "warbornorigins:goblin")) {
            return;
        }

        // The push/pop pair keeps the head transform from leaking into later layers that share
        // this PoseStack.
        poseStack.pushPose();

        // Follow head bone
        this.getParentModel().getHead().translateAndRotate(poseStack);

        // The first box of each ear has zero depth, a single flat plane; the no-cull render type
        // keeps it visible from both front and back.
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));

        // Positive X ear
        this.earPosX.render(poseStack, consumer, packedLight, OverlayTexture.NO_OVERLAY);

        // Negative X ear
        this.earNegX.render(poseStack, consumer, packedLight, OverlayTexture.NO_OVERLAY);

        // This must pair with the pushPose above.
        poseStack.popPose();
    }
}
