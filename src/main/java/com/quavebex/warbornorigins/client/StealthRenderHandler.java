package com.quavebex.warbornorigins.client;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side rendering for stealth.
 * Hides the player model while the player is invisible and sneaking.
 */
@Mod.EventBusSubscriber(modid = "warbornorigins", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class StealthRenderHandler {

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        // Same test as StealthMobHandler.isStealthed. Cancelling Pre skips drawing the player
        // model for that frame.
        if (player.m_21023_(MobEffects.f_19609_) && player.m_6047_()) {
            event.setCanceled(true);
        }
    }
}
