package com.quavebex.warbornorigins.client;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

/**
 * Client-side rendering for stealth.
 * Hides the player model while the player is invisible and sneaking.
 */
@EventBusSubscriber(modid = "warbornorigins", value = Dist.CLIENT)
public class StealthRenderHandler {

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        // Same test as StealthMobHandler.isStealthed. Cancelling Pre skips drawing the player
        // model for that frame.
        if (player.hasEffect(MobEffects.INVISIBILITY) && player.isCrouching()) {
            event.setCanceled(true);
        }
    }
}
