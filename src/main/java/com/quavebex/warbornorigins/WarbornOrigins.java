package com.quavebex.warbornorigins;

import com.quavebex.warbornorigins.event.GalvanizedSpellHandler;
import com.quavebex.warbornorigins.power.TogglableWallClimbingPower;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(WarbornOrigins.MODID)
public class WarbornOrigins {
    public static final String MODID = "warbornorigins";
    /**
     * Power types are registered into the neoorigins power registry under this mod's namespace.
     * Null when neoorigins is not loaded, so that none of its classes are touched.
     */
    public static final net.neoforged.neoforge.registries.DeferredRegister<com.cyberday1.neoorigins.api.power.PowerType<?>> POWER_TYPES =
            !net.neoforged.fml.ModList.get().isLoaded("neoorigins") ? null :
            net.neoforged.neoforge.registries.DeferredRegister.create(
                    com.cyberday1.neoorigins.power.registry.PowerTypes.REGISTRY_KEY, MODID
            );

    /**
     * This holder is only bound once POWER_TYPES is registered on the mod bus, which happens only
     * when neoorigins is loaded; without neoorigins it is null.
     */
    public static final net.neoforged.neoforge.registries.DeferredHolder<
            com.cyberday1.neoorigins.api.power.PowerType<?>,
            TogglableWallClimbingPower> TOGGLEABLE_WALL_CLIMBING = POWER_TYPES == null ? null :
            POWER_TYPES.register("toggleable_wall_climbing",
                    TogglableWallClimbingPower::new);

    /**
     * All game-bus listeners are added here. Those that depend on other mods are added only when
     * those mods are loaded.
     */
    public WarbornOrigins(IEventBus modBus, ModContainer modContainer) {
        // Orc shield breaker proc checker
        NeoForge.EVENT_BUS.addListener(OrcShieldHandler::onLivingHurt);
        // Goblin kleptomania passives
        NeoForge.EVENT_BUS.addListener(GoblinKleptomaniaHandler::onAnvilUpdate);
        NeoForge.EVENT_BUS.addListener(GoblinKleptomaniaHandler::onEnchantmentLevelSet);
        // These three use neoorigins' classes, so they are added only when it is loaded.
        if (net.neoforged.fml.ModList.get().isLoaded("neoorigins")) {
            // Cobweb projectiles affect area on impact
            net.neoforged.neoforge.common.NeoForge.EVENT_BUS
                    .addListener(com.quavebex.warbornorigins.event.CobwebProjectileAreaHandler::onProjectileImpact);
            // Shadow-marked dodge on incoming damage (also receives cancelled events)
            NeoForge.EVENT_BUS.addListener(net.neoforged.bus.api.EventPriority.NORMAL, true,
                    com.quavebex.warbornorigins.event.ShadowMarkedDodgeHandler::onIncomingDamage);
            // Moonlit Veil: guard on effect removal
            NeoForge.EVENT_BUS.addListener(
                    com.quavebex.warbornorigins.event.MoonlitVeilPotionGuardHandler::onEffectRemove);
        }
        // Galvanized: Iron's Spells damage handling, only when both mods are present
        if (net.neoforged.fml.ModList.get().isLoaded("irons_spellbooks")
                && net.neoforged.fml.ModList.get().isLoaded("neoorigins")) {
            // Added only when both mods are present, so the handler is never registered without
            // either of them.
            NeoForge.EVENT_BUS.addListener(GalvanizedSpellHandler::onIncomingDamage);
        }
        if (net.neoforged.fml.ModList.get().isLoaded("neoorigins")) {
            // Deferred registration has to be attached to the mod bus during construction, or the
            // power type is never registered.
            POWER_TYPES.register(modBus);
            // Origin-dependent handlers: cosmetic sync, spider friendliness and thirst immunity
            NeoForge.EVENT_BUS.addListener(
                    com.quavebex.warbornorigins.event.OriginCosmeticSyncHandler::onStartTracking);
            NeoForge.EVENT_BUS.addListener(
                    com.quavebex.warbornorigins.event.OriginCosmeticSyncHandler::onOriginChanged);
            NeoForge.EVENT_BUS.addListener(
                    com.quavebex.warbornorigins.event.OriginCosmeticSyncHandler::onPlayerLoggedIn);
            // This runs on every server tick, so it should stay cheap.
            NeoForge.EVENT_BUS.addListener(
                    com.quavebex.warbornorigins.event.OriginCosmeticSyncHandler::onServerTick);
            NeoForge.EVENT_BUS.addListener(
                    com.quavebex.warbornorigins.event.SpiderFriendHandler::onLivingChangeTarget);
            NeoForge.EVENT_BUS.addListener(
                    com.quavebex.warbornorigins.event.OriginThirstImmunityHandler::onOriginChanged);
            NeoForge.EVENT_BUS.addListener(
                    com.quavebex.warbornorigins.event.OriginThirstImmunityHandler::onPlayerLoggedIn);
        }
    }
}
