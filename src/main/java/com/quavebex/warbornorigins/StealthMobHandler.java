package com.quavebex.warbornorigins;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Makes players who are invisible and sneaking unnoticeable to mobs.
 *
 * Note: rendering is hidden client-side in {@link com.quavebex.warbornorigins.client.StealthRenderHandler}.
 */
@Mod.EventBusSubscriber(modid = "warbornorigins", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StealthMobHandler {

    /**
     * Both conditions must hold at once. StealthRenderHandler repeats the same pair, so change
     * them together.
     */
    private static boolean isStealthed(Player player) {
        return player.m_21023_(MobEffects.f_19609_) && player.m_6047_();
    }

    /** Prevent mobs from targeting a stealthed player */
    @SubscribeEvent
    public static void onMobTargetChange(LivingChangeTargetEvent event) {
        if (event.getNewTarget() instanceof Player player) {
            if (isStealthed(player)) {
                // Cancelling stops only a new target from being set. A mob that already targets
                // the player is cleared by onLivingTick.
                event.setCanceled(true);
            }
        }
    }

    /** Clear an existing target on a stealthed player */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Mob mob) {
            LivingEntity target = mob.m_5448_();
            if (target instanceof Player player && isStealthed(player)) {
                // This runs every tick for every mob, so a current target is dropped as soon as
                // the player becomes stealthed.
                mob.m_6710_(null);
            }
        }
    }
}
