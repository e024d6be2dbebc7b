/*
 * Shared base for the tests: one server with a single ServerLevel, the result of the latest mod
 * load in loaded, and helpers that post events, create players and hand out powers and origins.
 * Subclasses must call load before reading loaded.
 */
package com.quavebex.warbornorigins;

import com.cyberday1.neoorigins.api.NeoOriginsAPI;
import com.cyberday1.neoorigins.api.power.PowerHolder;
import com.cyberday1.neoorigins.api.power.PowerType;
import com.cyberday1.neoorigins.attachment.OriginAttachments;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;

/** The mod loaded by the stand-in loader, and a server with one level to play in. */
abstract class LoadedWorld {
    /**
     * The four mod ids the mod integrates with. Loading all of them turns on every optional
     * handler.
     */
    static final String[] ALL_MODS = {"neoorigins", "irons_spellbooks", "iceandfire", "legendarysurvivaloverhaul"};
    /**
     * The layer whose origin changes drive cosmetic sync and thirst. Tests use neoorigins:class as
     * the layer that triggers neither.
     */
    static final ResourceLocation ORIGIN_LAYER = id("neoorigins:origin");

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = new ServerLevel(server);
    StandInLoader.Loaded loaded;

    void load(String... mods) throws Exception {
        // Always loads as a client, and each call replaces loaded, so a later load changes which
        // handlers respond.
        loaded = StandInLoader.load(Dist.CLIENT, mods);
    }

    static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }

    static <E extends Event> E post(E event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    /**
     * Tags are how tests mark players for tag-driven handlers such as "goblin_kleptomania" or
     * "earplugs".
     */
    ServerPlayer player(String... tags) {
        ServerPlayer player = new ServerPlayer(level);
        for (String tag : tags) player.addTag(tag);
        return player;
    }

    static <C> ServerPlayer grant(ServerPlayer player, String powerId, PowerType<C> type, C config) {
        // Adds the holder to the player's power list from NeoOriginsAPI. The type and config go
        // along only when a test needs the power to tick or activate.
        NeoOriginsAPI.powers(player).add(new PowerHolder<>(id(powerId), type, config));
        return player;
    }

    static ServerPlayer grant(ServerPlayer player, String powerId) {
        // Grants a power by id alone, with a null type and config, for handlers that look only at
        // which power ids the player holds.
        return grant(player, powerId, null, null);
    }

    static void setOrigin(ServerPlayer player, ResourceLocation layer, String origin) {
        OriginAttachments.setOrigin(player, layer, id(origin));
    }
}
