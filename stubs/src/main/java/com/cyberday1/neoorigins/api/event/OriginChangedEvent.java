// Stand-in for neoorigins' OriginChangedEvent: a player's origin on a layer changed.
package com.cyberday1.neoorigins.api.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class OriginChangedEvent extends PlayerEvent {
    private final ResourceLocation layer;

    public OriginChangedEvent(Player player, ResourceLocation layer) {
        super(player);
        this.layer = layer;
    }

    public ResourceLocation getLayer() { return layer; }
}
