/*
 * Checks what mod loading registers under different sets of mods and distributions. A full client
 * load yields the power type, the sync payload, the elf ear models, the player render layers in a
 * fixed order, and one mixin. A load with no other mods drops the integration-specific parts,
 * while the common handlers still run. A dedicated server load registers only the two server-side
 * subscribers.
 */
package com.quavebex.warbornorigins;

import static org.junit.jupiter.api.Assertions.*;

import com.quavebex.warbornorigins.client.*;
import com.quavebex.warbornorigins.network.SyncOriginCosmeticPayload;
import com.quavebex.warbornorigins.network.WarbornOriginsNetworking;
import com.iafenvoy.iceandfire.entity.SirenEntity;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.fml.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class LoaderTest extends LoadedWorld {

    @Test
    void clientWithAllModsRegistersPowerPayloadModelsAndLayers() throws Exception {
        load(ALL_MODS);
        // The registry entry under warbornorigins:toggleable_wall_climbing must be the very same
        // object WarbornOrigins holds, not just an equal one.
        assertSame(WarbornOrigins.TOGGLEABLE_WALL_CLIMBING.get(),
                loaded.powerTypes().entries.get(id("warbornorigins:toggleable_wall_climbing")));
        assertTrue(PayloadRegistrar.REGISTERED.containsKey(SyncOriginCosmeticPayload.TYPE));
        assertEquals(id("warbornorigins:sync_origin_cosmetic"), SyncOriginCosmeticPayload.TYPE.id());
        // One standalone ear model is registered for each of the three elf variants.
        for (String elf : List.of("moon_elf", "wood_elf", "high_elf")) {
            assertNotNull(Minecraft.getInstance().getModelManager().getModel(
                    ModelResourceLocation.standalone(id("warbornorigins:item/elf_ears/" + elf))), elf);
        }
        // There are two renderers, one per skin model. Each holds the same layers in order: the
        // replacement held-item layer first, then three horn-layer instances, and the orc tusks
        // last.
        assertEquals(2, loaded.playerRenderers().size());
        for (PlayerRenderer renderer : loaded.playerRenderers().values()) {
            assertEquals(List.of(MoonlitVeilItemInHandLayer.class, GoblinEarsLayer.class, DragonHornsLayer.class,
                            DragonHornsLayer.class, DragonHornsLayer.class, ElfEarsLayer.class, OrcTusksLayer.class),
                    renderer.layers.stream().map(Object::getClass).toList());
        }
        // A single mixin, which changes SirenEntity.isWearingEarplugs.
        assertEquals(List.of("com.quavebex.warbornorigins.mixin.SirenEarplugsOriginMixin -> "
                + "com.iafenvoy.iceandfire.entity.SirenEntity.isWearingEarplugs"), loaded.mixins());
    }

    @Test
    void withoutOtherModsThereIsNoPowerTypeNorOriginOrGalvanizedListener() throws Exception {
        // With no other mods loaded, no power type is registered, but the payload still is.
        load();
        assertTrue(loaded.powerTypes().entries.isEmpty());
        assertFalse(PayloadRegistrar.REGISTERED.isEmpty(), "the payload is registered all the same");

        ServerPlayer player = grant(player(), "warbornorigins:lightning_dragonkin/galvanized");
        SpellDamageSource lightning = new SpellDamageSource(player(), new AbstractSpell(SchoolRegistry.LIGHTNING.get()));
        // The galvanized listener is not registered, so 5 lightning damage stays 5, and changing
        // an origin sends no payload.
        assertEquals(5F, post(new LivingIncomingDamageEvent(player, lightning, 5F)).getAmount());
        setOrigin(player, ORIGIN_LAYER, "warbornorigins:goblin");
        assertTrue(player.received.isEmpty(), "no cosmetic sync without neoorigins");

        // Common handlers still work, and none reaches for the missing mods' classes.
        assertEquals(12, post(new AnvilUpdateEvent(player("goblin_kleptomania"), 10)).getCost());
        // These calls run the common handlers without the other mods present. Anvil cost still
        // rises, the impact and cancelled-damage events go through, and infinite invisibility can
        // be removed again.
        post(new ProjectileImpactEvent(new Projectile(level), new BlockHitResult(new BlockPos(0, 64, 0), Direction.UP)));
        ServerPlayer veiled = player();
        veiled.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, -1));
        assertTrue(veiled.removeEffect(MobEffects.INVISIBILITY));
        veiled.invisible = true;
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, LivingIncomingDamageEvent.class, e -> e.setCanceled(true));
        post(new LivingIncomingDamageEvent(veiled, lightning, 5F));
        load("iceandfire");
        // Loading iceandfire alone puts an earplug check in place, but a player with no siren
        // origin still counts as not wearing earplugs.
        assertFalse(SirenEntity.isWearingEarplugs(player()));
    }

    @Test
    void dedicatedServerRegistersNoClientSubscriber() throws Exception {
        StandInLoader.Loaded server = StandInLoader.load(Dist.DEDICATED_SERVER, ALL_MODS);
        // A dedicated server load registers only the networking and stealth subscribers and builds
        // no player renderers.
        assertEquals(Set.of(WarbornOriginsNetworking.class, StealthMobHandler.class), Set.copyOf(server.subscribers()));
        assertTrue(server.playerRenderers().isEmpty());
    }
}
