package com.quavebex.warbornorigins.event;

import com.cyberday1.neoorigins.api.event.OriginChangedEvent;
import com.cyberday1.neoorigins.attachment.OriginAttachments;
import com.cyberday1.neoorigins.attachment.PlayerOriginData;

import java.lang.reflect.Method;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Server-side bridge: players with Piglin Kind or Siren (the two
 * warbornorigins origins that should be immune to thirst) get LSO's thirst
 * deactivated; every other player gets it activated.
 *
 * Uses reflection so the addon still loads cleanly if LSO is absent.
 */
public final class OriginThirstImmunityHandler {
    private OriginThirstImmunityHandler() {}

    private static final ResourceLocation ORIGIN_LAYER =
        ResourceLocation.fromNamespaceAndPath("neoorigins", "origin");

    /**
     * Matched by ResourceLocation equality against the origin layer's value.
     */
    private static final Set<ResourceLocation> NO_THIRST_ORIGINS = Set.of(
        ResourceLocation.fromNamespaceAndPath("warbornorigins", "piglin_kind"),
        ResourceLocation.fromNamespaceAndPath("warbornorigins", "siren")
    );

    /** On origin change, push the current state (activate or deactivate) to LSO. */
    public static void onOriginChanged(OriginChangedEvent event) {
        if (!ORIGIN_LAYER.equals(event.getLayer())) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        syncThirstState(player);
    }

    /** On login, sync thirst state to LSO so the state is correct on join. */
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        syncThirstState(player);
    }

    /** Use LSO's own API to activate/deactivate thirst for this player. */
    private static void syncThirstState(ServerPlayer player) {
        // Only call LSO's API if LSO is actually loaded
        if (!ModList.get().isLoaded("legendarysurvivaloverhaul")) return;

        PlayerOriginData data = player.getData(OriginAttachments.originData());
        ResourceLocation origin = data.getOrigin(ORIGIN_LAYER);
        // A player with no origin on the layer gets thirst activated.
        boolean noThirst = origin != null && NO_THIRST_ORIGINS.contains(origin);

        // LSO methods: activateThirst(Player), deactivateThirst(Player)
        try {
            // The class is looked up by name at runtime, so this addon has no compile-time
            // dependency on LSO.
            Class<?> cls = Class.forName("sfiomn.legendarysurvivaloverhaul.api.thirst.ThirstUtil");
            // getMethod needs an exact parameter type, so the target methods must take Player, not
            // a subtype.
            Method m = cls.getMethod(
                noThirst ? "deactivateThirst" : "activateThirst",
                Player.class
            );
            // These are static methods, so the receiver is null. Any reflection failure is
            // swallowed in the catch below and the thirst state stays as it was.
            m.invoke(null, player);
        } catch (Exception ignored) {}
    }
}
