package com.quavebex.warbornorigins;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.enchanting.EnchantmentLevelSetEvent;

/**
 * Adds the Goblin Kleptomania cost increases to anvil repairs and enchanting table offers. Players
 * are selected by the "goblin_kleptomania" tag.
 */
public class GoblinKleptomaniaHandler {

    /**
     * Goblin passive: Kleptomania — anvil costs increased by 15% for players
     * tagged "goblin_kleptomania".
     */
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        Player player = event.getPlayer();
        if (player == null || !player.getTags().contains("goblin_kleptomania")) return;

        // Non-positive costs are left unchanged.
        if (event.getCost() <= 0) return;

        // Rounding up means every positive cost rises by at least 1. For example, 10 becomes
        // ceil(11.5) = 12, and 1 becomes ceil(1.15) = 2.
        event.setCost((long) Math.ceil(event.getCost() * 1.15));
    }

    /**
     * Goblin passive: Kleptomania — enchanting table levels increased by 15%, capped at 30.
     */
    public static void onEnchantmentLevelSet(EnchantmentLevelSetEvent event) {
        if (event.getEnchantLevel() <= 0) return;

        // Client-side levels are ignored, so only server players are checked.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        // Boost when any tagged player in the level has an enchanting table menu open
        for (ServerPlayer p : serverLevel.players()) {
            if (p.containerMenu instanceof EnchantmentMenu
                    && p.getTags().contains("goblin_kleptomania")) {

                // For example, 20 becomes ceil(23.0) = 23, and 28 becomes ceil(32.2) = 33, which
                // is capped to 30.
                int boosted = (int) Math.min(30, Math.ceil(event.getEnchantLevel() * 1.15));
                event.setEnchantLevel(boosted);
                // The boost is applied once per event, even if several tagged players have a table
                // open.
                break;
            }
        }
    }
}
