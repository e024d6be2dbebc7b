package com.quavebex.warbornorigins.client;

import com.quavebex.warbornorigins.WarbornOrigins;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a pair of small tusks on the head of players whose synced origin is the orc, the same way
 * the dragonkin horns are drawn.
 */
public class OrcTusksLayer extends DragonHornsLayer {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            WarbornOrigins.MODID, "textures/models/orc_tusks.png");

    public OrcTusksLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent, TuskModel.bakeRoot(), TEXTURE, "warbornorigins:orc");
    }
}
