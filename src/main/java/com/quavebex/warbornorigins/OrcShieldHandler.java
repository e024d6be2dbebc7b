package com.quavebex.warbornorigins;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class OrcShieldHandler {

    /**
     * Orc passive: shield crush.
     * When a player tagged "orc_shield_breaker" damages another player, the
     * target's shield is put on cooldown for 100 ticks.
     */
    public static void onLivingHurt(LivingIncomingDamageEvent event) {
        // The source entity is the one responsible for the damage, so arrows shot by a tagged
        // player also count.
        if (!(event.getSource().getEntity() instanceof Player player)) return;
        if (!player.getTags().contains("orc_shield_breaker")) return;

        // Only player targets are affected. 100 ticks is five seconds at 20 ticks per second.
        if (event.getEntity() instanceof Player hitPlayer) {
            hitPlayer.getCooldowns().addCooldown(
                    Items.SHIELD, 100);
        }
    }
}
