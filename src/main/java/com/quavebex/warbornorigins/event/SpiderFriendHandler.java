package com.quavebex.warbornorigins.event;

import com.cyberday1.neoorigins.power.builtin.MobsIgnorePlayerPower;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

/**
 * Cancels a mob's switch to a player target when
 * {@link MobsIgnorePlayerPower#suppressesAvoidance} matches, unless that player
 * was the last to hurt the mob.
 */
public class SpiderFriendHandler {

    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        // Target clears (null) and non-player targets are never blocked.
        if (!(event.getNewAboutToBeSetTarget() instanceof ServerPlayer player)) return;

        // A mob the player has hurt may still retaliate.
        if (mob.getLastHurtByMob() == player) return;
        // The retaliation check runs first, so a mob the player has hurt can always target them.
        if (!MobsIgnorePlayerPower.suppressesAvoidance(player, mob)) return;
        // Cancelling leaves the mob on its previous target.
        event.setCanceled(true);
    }
}
