// Stand-in for neoorigins' API: a player's powers, and the calls of their hooks on each tick and on the power key.
package com.cyberday1.neoorigins.api;

import com.cyberday1.neoorigins.api.power.PowerHolder;
import com.cyberday1.neoorigins.attachment.OriginAttachments;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class NeoOriginsAPI {
    public static List<PowerHolder<?>> powers(ServerPlayer player) { return player.getData(OriginAttachments.originData()).powers; }

    public static void onEntityTick(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) powers(player).forEach(h -> tick(h, player));
    }

    public static void pressPowerKey(ServerPlayer player) { powers(player).forEach(h -> activate(h, player)); }

    private static <C> void tick(PowerHolder<C> holder, ServerPlayer player) { holder.type().onTick(player, holder.config()); }

    private static <C> void activate(PowerHolder<C> holder, ServerPlayer player) { holder.type().onActivated(player, holder.config()); }
}
