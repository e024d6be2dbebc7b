package com.quavebex.warbornorigins.event;

import com.cyberday1.neoorigins.api.NeoOriginsAPI;
import com.cyberday1.neoorigins.api.power.PowerHolder;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Shadow Marked — when incoming damage to an invisible Shadow Marked player
 * has already been cancelled, run the moon elf dodge function for them.
 */
public class ShadowMarkedDodgeHandler {

    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Acts only on damage that another handler has already cancelled, so it relies on running
        // after that handler.
        if (!event.isCanceled()) return; // only react to damage that was already cancelled
        if (!(event.getEntity() instanceof Player player)) return;
        // Visible players get no dodge, even when their damage was cancelled.
        if (!player.isInvisible()) return;
        ServerPlayer sp = (ServerPlayer) player;

        boolean marked = false;
        for (PowerHolder<?> h : NeoOriginsAPI.powers(sp)) {
            // Prefix match: any power id that starts with the shadow_marked id counts.
            if (h.id().toString().startsWith("warbornorigins:moon_elf/shadow_marked")) {
                marked = true;
                break;
            }
        }
        if (!marked) return;

        // Runs once for every cancelled hit; there is no cooldown here. It runs as the player,
        // with command output suppressed.
        sp.getServer().getCommands().performPrefixedCommand(
                sp.createCommandSourceStack().withSuppressedOutput(),
                "function warbornorigins:moon_elf_dodge");
    }
}
