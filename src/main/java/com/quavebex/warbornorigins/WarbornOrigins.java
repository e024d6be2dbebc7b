package com.quavebex.warbornorigins;

import com.cyberday1.neoorigins.api.power.PowerType;
import com.cyberday1.neoorigins.power.registry.PowerTypes;
import com.quavebex.warbornorigins.event.CobwebProjectileAreaHandler;
import com.quavebex.warbornorigins.event.GalvanizedSpellHandler;
import com.quavebex.warbornorigins.event.MoonlitVeilPotionGuardHandler;
import com.quavebex.warbornorigins.event.OriginCosmeticSyncHandler;
import com.quavebex.warbornorigins.event.OriginThirstImmunityHandler;
import com.quavebex.warbornorigins.event.ShadowMarkedDodgeHandler;
import com.quavebex.warbornorigins.event.SpiderFriendHandler;
import com.quavebex.warbornorigins.power.TogglableWallClimbingPower;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(WarbornOrigins.MODID)
public class WarbornOrigins {
    public static final String MODID = "warbornorigins";
    /**
     * Power types are registered into the neoorigins power registry under this mod's namespace.
     * Null when neoorigins is not loaded, so that none of its classes are touched.
     */
    public static final DeferredRegister<PowerType<?>> POWER_TYPES =
            !ModList.get().isLoaded("neoorigins") ? null :
            DeferredRegister.create(
                    PowerTypes.REGISTRY_KEY, MODID
            );

    /**
     * This holder is only bound once POWER_TYPES is registered on the mod bus, which happens only
     * when neoorigins is loaded; without neoorigins it is null.
     */
    public static final DeferredHolder<
            PowerType<?>,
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
        if (ModList.get().isLoaded("neoorigins")) {
            // Cobweb projectiles affect area on impact
            NeoForge.EVENT_BUS
                    .addListener(CobwebProjectileAreaHandler::onProjectileImpact);
            // Shadow-marked dodge on incoming damage (also receives cancelled events)
            NeoForge.EVENT_BUS.addListener(EventPriority.NORMAL, true,
                    ShadowMarkedDodgeHandler::onIncomingDamage);
            // Moonlit Veil: guard on effect removal
            NeoForge.EVENT_BUS.addListener(
                    MoonlitVeilPotionGuardHandler::onEffectRemove);
        }
        // Galvanized: Iron's Spells damage handling, only when both mods are present
        if (ModList.get().isLoaded("irons_spellbooks")
                && ModList.get().isLoaded("neoorigins")) {
            // Added only when both mods are present, so the handler is never registered without
            // either of them.
            NeoForge.EVENT_BUS.addListener(GalvanizedSpellHandler::onIncomingDamage);
        }
        if (ModList.get().isLoaded("neoorigins")) {
            // Deferred registration has to be attached to the mod bus during construction, or the
            // power type is never registered.
            POWER_TYPES.register(modBus);
            // Origin-dependent handlers: cosmetic sync, spider friendliness and thirst immunity
            NeoForge.EVENT_BUS.addListener(
                    OriginCosmeticSyncHandler::onStartTracking);
            NeoForge.EVENT_BUS.addListener(
                    OriginCosmeticSyncHandler::onOriginChanged);
            NeoForge.EVENT_BUS.addListener(
                    OriginCosmeticSyncHandler::onPlayerLoggedIn);
            // This runs on every server tick, so it should stay cheap.
            NeoForge.EVENT_BUS.addListener(
                    OriginCosmeticSyncHandler::onServerTick);
            NeoForge.EVENT_BUS.addListener(
                    SpiderFriendHandler::onLivingChangeTarget);
            NeoForge.EVENT_BUS.addListener(
                    OriginThirstImmunityHandler::onOriginChanged);
            NeoForge.EVENT_BUS.addListener(
                    OriginThirstImmunityHandler::onPlayerLoggedIn);
        }
    }
}
