package com.quavebex.warbornorigins.client;

import com.quavebex.warbornorigins.WarbornOrigins;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Renders an elf-ear cosmetic on any player whose synced origin is one of the
 * elf origins (Wood Elf, Moon Elf, or High Elf).
 *
 * <p>The matching standalone flat item model is fetched from the model manager
 * and drawn through the item renderer at the head, using the carved pumpkin
 * stack as the display item.</p>
 *
 * <p>Invisible players are skipped so ears don't float in view.</p>
 */
public class ElfEarsLayer
        extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * These three locations must match those registered in ClientModEvents.onRegisterModels.
     */
    private static final ModelResourceLocation MOON_ELF_MODEL =
            ModelResourceLocation.standalone(
                    ResourceLocation.fromNamespaceAndPath(WarbornOrigins.MODID, "item/elf_ears/moon_elf"));

    private static final ModelResourceLocation WOOD_ELF_MODEL =
            ModelResourceLocation.standalone(
                    ResourceLocation.fromNamespaceAndPath(WarbornOrigins.MODID, "item/elf_ears/wood_elf"));

    private static final ModelResourceLocation HIGH_ELF_MODEL =
            ModelResourceLocation.standalone(
                    ResourceLocation.fromNamespaceAndPath(WarbornOrigins.MODID, "item/elf_ears/high_elf"));

    /**
     * The stack is only the item argument for the render call. The geometry drawn is the baked
     * model passed alongside it.
     */
    private static final ItemStack DISPLAY_STACK =
            new ItemStack(Items.CARVED_PUMPKIN);

    public ElfEarsLayer(
            RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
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
        // Invisible players get no ears.
        if (player.isInvisible()) return;

        ModelResourceLocation modelLocation = resolveEarsModel(player);
        // Players without an elf origin return here before any pose is pushed.
        if (modelLocation == null) return;

        BakedModel model = Minecraft.getInstance().getModelManager().getModel(modelLocation);
        // No model means nothing is drawn, and the pose stack is untouched.
        if (model == null) return;

        poseStack.pushPose();

        // Follow the head bone
        this.getParentModel().getHead().translateAndRotate(poseStack);
        
        // Lower the ears by 0.08 blocks. 
        poseStack.translate(0.0F, -0.08F, 0.0F);

        // The order is head bone, then the 0.08 drop, then the attachment offset, rotation and
        // scale. Each step works in the frame left by the one before.
        translateToHead(poseStack);

        // Route the flat ear item model through the item renderer in the HEAD display context
        Minecraft.getInstance().getItemRenderer().render(
                DISPLAY_STACK,
                ItemDisplayContext.HEAD,
                false,
                poseStack,
                buffer,
                packedLight,
                OverlayTexture.NO_OVERLAY,
                model);

        // Pops the pose pushed above, so later layers start from the parent's pose.
        poseStack.popPose();
    }

    /**
     * Expects the head bone transform to be applied already. The -0.25 and the earlier -0.08 are
     * in block units because they come before the scale. Flipping Y and Z together equals a
     * 180-degree turn about X, so face winding is not inverted.
     */
    private static void translateToHead(PoseStack poseStack) {
        // Move to the head attachment point.
        poseStack.translate(0.0F, -0.25F, 0.0F);
        
        // Turn the model 180 degrees around the Y axis.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0f));
        
        // Scale to 10/16 (0.625) and flip the Y and Z axes.
        poseStack.scale(0.625f, -0.625f, -0.625f);
    }

    /** Returns the flat-item model for the player's elf origin, or {@code null} if not an elf. */
    private static ModelResourceLocation resolveEarsModel(AbstractClientPlayer player) {
        // The cache holds one origin per entity, so at most one of these checks can match.
        int id = player.getId();
        if (ClientOriginCosmeticCache.is(id, "warbornorigins:moon_elves")) return MOON_ELF_MODEL;
        if (ClientOriginCosmeticCache.is(id, "warbornorigins:wood_elves")) return WOOD_ELF_MODEL;
        if (ClientOriginCosmeticCache.is(id, "warbornorigins:high_elves")) return HIGH_ELF_MODEL;
        return null;
    }
}
