// Stand-in for Minecraft's PlayerRenderer: starts with the held-item layer; posts RenderPlayerEvent.Pre before drawing.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.common.NeoForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * Minecraft also adds armor, cape and other layers, but here the held-item layer is the only
     * one.
     */
    public PlayerRenderer(ItemInHandRenderer itemInHandRenderer) {
        super(new PlayerModel<>());
        addLayer(new PlayerItemInHandLayer<>(this, itemInHandRenderer));
    }

    @Override
    public void render(AbstractClientPlayer entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(entity)).isCanceled()) return;
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
