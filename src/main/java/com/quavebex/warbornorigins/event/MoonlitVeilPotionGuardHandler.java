package com.quavebex.warbornorigins.event;

import com.cyberday1.neoorigins.api.NeoOriginsAPI;
import com.cyberday1.neoorigins.api.power.PowerHolder;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

/**
 * Keeps the permanent invisibility of a Moonlit Veil player from being removed.
 *
 * Timed potions still expire normally — the guard only cancels removal of
 * infinite-duration invisibility.
 */
public class MoonlitVeilPotionGuardHandler {

    public static void onEffectRemove(MobEffectEvent.Remove event) {
        if (event.getEffect() != MobEffects.INVISIBILITY) return;

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        MobEffectInstance existing = event.getEffectInstance();
        // A null instance means there is nothing to guard. Timed invisibility falls through here,
        // so it is removed normally.
        if (existing == null || !existing.isInfiniteDuration()) return;

        // Only block the removal if this player actually has Moonlit Veil.
        boolean hasVeil = false;
        for (PowerHolder<?> h : NeoOriginsAPI.powers(player)) {
            // Prefix match: any power id that starts with the moonlit_veil id counts.
            if (h.id().toString().startsWith("warbornorigins:moon_elf/moonlit_veil")) {
                hasVeil = true;
                break;
            }
        }
        if (!hasVeil) return;

        // Cancelling keeps the infinite invisibility no matter what asked for its removal.
        event.setCanceled(true);
    }
}
