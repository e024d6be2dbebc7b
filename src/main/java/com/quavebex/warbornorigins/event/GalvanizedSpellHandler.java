/*
 * Cancels lightning-school spell damage to players who hold a galvanized power and gives them
 * regeneration instead. The checks run from cheapest to costliest: player, spell damage source,
 * school, then a scan of NeoOrigins powers for any id under the galvanized prefix.
 */
package com.quavebex.warbornorigins.event;

import com.cyberday1.neoorigins.api.NeoOriginsAPI;
import com.cyberday1.neoorigins.api.power.PowerHolder;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Dragonkin: Galvanized — becomes immune to lightning spell damage and
 * gains a regeneration effect instead.
 */
public class GalvanizedSpellHandler {

    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!(event.getSource() instanceof SpellDamageSource spellDamage)) return;
        if (spellDamage.spell().getSchoolType() != SchoolRegistry.LIGHTNING.get()) return;

        boolean galvanized = false;
        for (PowerHolder<?> h : NeoOriginsAPI.powers((ServerPlayer) player)) {
            // Matches by prefix, so every power whose id starts with this path counts.
            if (h.id().toString().startsWith("warbornorigins:lightning_dragonkin/galvanized")) {
                galvanized = true;
                break;
            }
        }
        if (!galvanized) return;

        event.setAmount(0F);
        // Lasts 200 ticks (10 seconds) at amplifier 1 (Regeneration II), not ambient, with
        // particles shown.
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1, false, true));
    }
}
