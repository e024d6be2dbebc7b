package com.quavebex.warbornorigins;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Makes players who are invisible and sneaking unnoticeable to mobs.
 *
 * Note: rendering is hidden client-side in {@link com.quavebex.warbornorigins.client.StealthRenderHandler}.
 */
@EventBusSubscriber(modid = "warbornorigins")
public class StealthMobHandler {

    /**
     * Both conditions must hold at once. StealthRenderHandler repeats the same pair, so change
     * them together.
     */
    private static boolean isStealthed(Player player) {
        return player.hasEffect(MobEffects.INVISIBILITY) && player.isCrouching();
    }

    /** Prevent mobs from targeting a stealthed player */
    @SubscribeEvent
    public static void onMobTargetChange(LivingChangeTargetEvent event) {
        if (event.getNewAboutToBeSetTarget() instanceof Player player) {
            if (isStealthed(player)) {
                // Cancelling stops only a new target from being set. A mob that already targets
                // the player is cleared by onLivingTick.
                event.setCanceled(true);
            }
        }
    }

    /** Clear an existing target on a stealthed player */
    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Pre event) {
        if (event.getEntity() instanceof Mob mob) {
            LivingEntity target = mob.getTarget();
            if (target instanceof Player player && isStealthed(player)) {
                // This runs every tick for every mob, so a current target is dropped as soon as
                // the player becomes stealthed.
                mob.setTarget(null);
            }
        }
    }
}
