// Stand-in for Minecraft's PlayerItemInHandLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.player.Player;

public class PlayerItemInHandLayer<T extends Player, M> extends ItemInHandLayer<T, M> {
    public PlayerItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer, itemInHandRenderer);
    }
}
