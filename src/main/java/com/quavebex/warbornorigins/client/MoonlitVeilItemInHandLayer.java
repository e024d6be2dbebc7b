/*
 * Replaces the vanilla held-item layer on the player renderer. The whole render call is dropped
 * when the player is invisible and the client cosmetic cache records the moon elves origin for
 * them. Every other case, including a visible moon elf or an invisible player of another origin,
 * goes to the vanilla layer unchanged.
 */
package com.quavebex.warbornorigins.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;

/**
 * The vanilla held-item layer, except that an invisible Moon Elf (Moonlit Veil) shows no held item.
 */
public class MoonlitVeilItemInHandLayer
        extends PlayerItemInHandLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Takes the same arguments as the vanilla layer and passes them straight through; this
     * subclass keeps no state of its own.
     */
    public MoonlitVeilItemInHandLayer(
            RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer,
            ItemInHandRenderer itemInHandRenderer) {
        super(renderer, itemInHandRenderer);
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
        // The veil hides the held item too, so nothing floats where the player stands.
        if (player.isInvisible() && ClientOriginCosmeticCache.is(player.getId(), "warbornorigins:moon_elves")) {
            // Both checks must hold before the early return, which skips both hands. An invisible
            // goblin still gets its held item, and so does a visible moon elf.
            return;
        }
        super.render(poseStack, buffer, packedLight, player, limbSwing, limbSwingAmount,
                partialTick, ageInTicks, netHeadYaw, headPitch);
    }
}
