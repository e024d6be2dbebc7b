/*
 * Keeps clients told which cosmetic origin each player has by sending the player's entity id with
 * either an id from a fixed set or an empty string. resolveCosmeticOrigin reads the player's
 * origin on the NeoOrigins origin layer. The handlers send it at four points: on login to the
 * player only, on tracking start to the tracker only, on origin change to trackers and self, and
 * every 100 server ticks for all online players. The tick counter is static state shared across
 * all ticks.
 */
package com.quavebex.warbornorigins.event;

import com.cyberday1.neoorigins.api.event.OriginChangedEvent;
import com.cyberday1.neoorigins.attachment.OriginAttachments;
import com.cyberday1.neoorigins.attachment.PlayerOriginData;
import com.quavebex.warbornorigins.network.SyncOriginCosmeticPayload;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Sends a player's cosmetic origin (or empty string) to clients on login,
 * when tracking starts, on origin change and periodically.
 */
public class OriginCosmeticSyncHandler {

    /**
     * Only this layer decides the cosmetic; onOriginChanged ignores changes on any other layer.
     */
    private static final ResourceLocation ORIGIN_LAYER =
            ResourceLocation.fromNamespaceAndPath("neoorigins", "origin");

    /** Origins that have a cosmetic — all other origins sync as "". */
    private static final Set<String> COSMETIC_ORIGINS = Set.of(
            "warbornorigins:goblin",
            "warbornorigins:fire_dragonkin",
            "warbornorigins:lightning_dragonkin",
            "warbornorigins:cold_dragonkin",
            "warbornorigins:high_elves",
            "warbornorigins:moon_elves",
            "warbornorigins:wood_elves",
            "warbornorigins:orc"
    );

    private static int tickCounter = 0;

    /**
     * Re-broadcasts every 100 ticks (5 s) to all tracking clients + the player
     * themselves.
     */
    public static void onServerTick(ServerTickEvent.Post event) {
        // The counter reaches 100 on the hundredth call, is reset to 0 and triggers one broadcast,
        // so calls 1 to 99 do nothing.
        tickCounter++;
        if (tickCounter < 100) return;
        tickCounter = 0;
        for (ServerPlayer p : event.getServer().getPlayerList().getPlayers()) {
            broadcastStatus(p);
        }
    }

    private static String resolveCosmeticOrigin(ServerPlayer player) {
        PlayerOriginData data = player.getData(OriginAttachments.originData());
        ResourceLocation origin = data.getOrigin(ORIGIN_LAYER);
        // A player with no origin chosen on this layer syncs as the empty string.
        if (origin == null) return "";
        String id = origin.toString();
        // For example, warbornorigins:orc is sent as is, while any origin outside the set is sent
        // as the empty string.
        return COSMETIC_ORIGINS.contains(id) ? id : "";
    }

    private static void broadcastStatus(ServerPlayer player) {
        String id = resolveCosmeticOrigin(player);
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(
                player,
                new SyncOriginCosmeticPayload(player.getId(), id));
    }

    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Tracking a non-player entity sends nothing, because only players carry a cosmetic.
        if (!(event.getTarget() instanceof ServerPlayer target)) return;
        if (!(event.getEntity() instanceof ServerPlayer tracker)) return;
        String id = resolveCosmeticOrigin(target);
        // Only the new tracker needs the data; the target and existing trackers already received
        // it.
        PacketDistributor.sendToPlayer(tracker, new SyncOriginCosmeticPayload(target.getId(), id));
    }

    public static void onOriginChanged(OriginChangedEvent event) {
        if (!ORIGIN_LAYER.equals(event.getLayer())) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        String id = resolveCosmeticOrigin(player);
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(
                player,
                new SyncOriginCosmeticPayload(player.getId(), id));
    }

    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Trackers get this player's state when they start tracking or at the next periodic
        // broadcast.
        String id = resolveCosmeticOrigin(player);
        // Only send to the logging-in player.
        PacketDistributor.sendToPlayer(player, new SyncOriginCosmeticPayload(player.getId(), id));
    }
}
