/*
 * Exercises the mod's server-side event handlers and powers by posting NeoForge events against
 * players built by LoadedWorld. Each test sets up one trigger, such as a tag, a granted power or
 * an origin, then checks the positive case alongside the cases that must change nothing. These
 * include an untagged player, a client-side level, a different origin layer, and a load without
 * the integrating mod. The @BeforeEach load runs first, so every test starts with all four mods
 * registered.
 */
package com.quavebex.warbornorigins;

import static org.junit.jupiter.api.Assertions.*;

import com.cyberday1.neoorigins.api.NeoOriginsAPI;
import com.cyberday1.neoorigins.content.CobwebProjectileEntity;
import com.cyberday1.neoorigins.power.builtin.MobsIgnorePlayerPower;
import com.iafenvoy.iceandfire.entity.SirenEntity;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import java.util.List;
import java.util.Set;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.enchanting.EnchantmentLevelSetEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sfiomn.legendarysurvivaloverhaul.api.thirst.ThirstUtil;

class GameJobsTest extends LoadedWorld {

    @BeforeEach
    void loadAllMods() throws Exception {
        load(ALL_MODS);
    }

    private static float hit(ServerPlayer target, DamageSource source) {
        // Every hit is 6 damage, and the returned amount is the value left after all listeners
        // have run.
        return post(new LivingIncomingDamageEvent(target, source, 6F)).getAmount();
    }

    @Test
    void orcShieldCrushPutsTheTargetsShieldOnCooldown() {
        // The shield-breaker tag belongs to the attacker. A direct hit and an arrow whose owner is
        // the orc both put the target's shield on a 100-tick cooldown, while an untagged attacker
        // adds no cooldown at all.
        ServerPlayer orc = player("orc_shield_breaker"), target = player(), byArrow = player(), byOther = player();
        hit(target, new DamageSource(orc, orc));
        assertEquals(100, target.getCooldowns().cooldowns.get(Items.SHIELD));

        hit(byArrow, new DamageSource(new Projectile(level), orc));
        assertEquals(100, byArrow.getCooldowns().cooldowns.get(Items.SHIELD));
        ServerPlayer untagged = player();
        hit(byOther, new DamageSource(untagged, untagged));
        assertTrue(byOther.getCooldowns().cooldowns.isEmpty());
    }

    @Test
    void goblinAnvilCostRisesByFifteenPercentRoundedUp() {
        ServerPlayer goblin = player("goblin_kleptomania");
        // 15 percent rounded up: 10 becomes 11.5, then 12; 1 becomes 1.15, then 2; 0 stays 0. A
        // player without the tag keeps the base cost.
        assertEquals(12, post(new AnvilUpdateEvent(goblin, 10)).getCost());
        assertEquals(2, post(new AnvilUpdateEvent(goblin, 1)).getCost());
        assertEquals(0, post(new AnvilUpdateEvent(goblin, 0)).getCost());
        assertEquals(10, post(new AnvilUpdateEvent(player(), 10)).getCost());
    }

    @Test
    void goblinEnchantingLevelsRiseUpToThirty() {
        // The rise needs a tagged player with an EnchantmentMenu open in the posted level. A
        // generic menu on the goblin, or an enchantment menu on an untagged player, leaves 20
        // unchanged.
        ServerPlayer goblin = player("goblin_kleptomania");
        goblin.containerMenu = new AbstractContainerMenu();
        player().containerMenu = new EnchantmentMenu();
        assertEquals(20, post(new EnchantmentLevelSetEvent(level, 20)).getEnchantLevel(), "nobody tagged has a table open");

        goblin.containerMenu = new EnchantmentMenu();
        assertEquals(23, post(new EnchantmentLevelSetEvent(level, 20)).getEnchantLevel());
        // 20 rises to 23, while 28 is held at the cap of 30. An event for another level leaves 20
        // alone.
        assertEquals(30, post(new EnchantmentLevelSetEvent(level, 28)).getEnchantLevel());
        assertEquals(20, post(new EnchantmentLevelSetEvent(new Level(true), 20)).getEnchantLevel());
    }

    @Test
    void cobwebProjectileWebsTheNeighboursInFrontOfTheStruckFace() {
        // The hit lands on the top face of (0,64,0), so the block in front is (0,65,0). Air and
        // water beside it become cobweb, stone is left as it is, and the front block itself stays
        // air.
        BlockPos front = new BlockPos(0, 65, 0);
        level.setBlock(front.offset(1, 0, 1), Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(front.offset(0, 0, 1), Blocks.WATER.defaultBlockState(), 3);
        post(new ProjectileImpactEvent(new CobwebProjectileEntity(level), new BlockHitResult(new BlockPos(0, 64, 0), Direction.UP)));
        assertTrue(level.getBlockState(front.offset(1, 0, 0)).is(Blocks.COBWEB));
        assertTrue(level.getBlockState(front.offset(0, 0, 1)).is(Blocks.COBWEB));
        assertTrue(level.getBlockState(front.offset(1, 0, 1)).is(Blocks.STONE));
        assertTrue(level.getBlockState(front).is(Blocks.AIR));
    }

    @Test
    void cobwebProjectileAnchorsAtAStruckEntityAndIgnoresOthers() {
        Mob mob = new Mob(id("minecraft:zombie"), level);
        mob.position = new BlockPos(5, 70, 5);
        // An entity hit places a web relative to the mob, here at (6,70,6) for a mob at (5,70,5).
        // A plain projectile, or a cobweb projectile in a client level, places nothing.
        post(new ProjectileImpactEvent(new CobwebProjectileEntity(level), new EntityHitResult(mob)));
        assertTrue(level.getBlockState(new BlockPos(6, 70, 6)).is(Blocks.COBWEB));

        BlockHitResult hit = new BlockHitResult(new BlockPos(20, 64, 20), Direction.UP);
        post(new ProjectileImpactEvent(new Projectile(level), hit));
        Level client = new Level(true);
        post(new ProjectileImpactEvent(new CobwebProjectileEntity(client), hit));
        assertTrue(level.getBlockState(new BlockPos(21, 65, 20)).is(Blocks.AIR));
        assertTrue(client.getBlockState(new BlockPos(21, 65, 20)).is(Blocks.AIR));
    }

    @Test
    void shadowMarkedDodgeRunsTheDodgeFunctionOnCancelledDamage() {
        // A HIGH-priority listener cancels the damage first, so the mod's handler sees a cancelled
        // event. It then runs the dodge function, the smoke particle and the teleport sound as the
        // elf, in that order.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, LivingIncomingDamageEvent.class, e -> e.setCanceled(true));
        ServerPlayer elf = grant(player(), "warbornorigins:moon_elf/shadow_marked");
        elf.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, -1));
        hit(elf, new DamageSource(null, null));

        CommandSourceStack asElf = new CommandSourceStack(elf, true);
        assertEquals(List.of(new Commands.Performed(asElf, "function warbornorigins:moon_elf_dodge"),
                new Commands.Performed(asElf, "particle minecraft:smoke ~ ~1 ~ 0.3 0.5 0.3 0.02 20"),
                new Commands.Performed(asElf, "playsound minecraft:entity.enderman.teleport player @a ~ ~ ~ 0.6 1.4")),
                server.getCommands().performed);
    }

    @Test
    void shadowMarkedDodgeNeedsCancelledDamageInvisibilityAndThePower() {
        // Three failing cases: an invisible holder whose hit is not cancelled, a visible holder,
        // and an invisible player without the power. None of them runs a command.
        ServerPlayer visible = grant(player(), "warbornorigins:moon_elf/shadow_marked"), powerless = player();
        powerless.invisible = true;
        ServerPlayer uncancelled = grant(player(), "warbornorigins:moon_elf/shadow_marked");
        uncancelled.invisible = true;
        hit(uncancelled, new DamageSource(null, null));
        // The cancelling listener is added only after the first hit, which is what keeps that hit
        // uncancelled.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, LivingIncomingDamageEvent.class, e -> e.setCanceled(true));
        hit(visible, new DamageSource(null, null));
        hit(powerless, new DamageSource(null, null));
        assertTrue(server.getCommands().performed.isEmpty());
    }

    @Test
    void moonlitVeilKeepsInfiniteInvisibilityOnly() {
        ServerPlayer elf = grant(player(), "warbornorigins:moon_elf/moonlit_veil"), other = player();
        // A duration of -1 is infinite. With the veil power, removing infinite invisibility
        // returns false and the effect stays. Finite invisibility, other infinite effects, and
        // players without the power can still be cleared.
        elf.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, -1));
        assertFalse(elf.removeEffect(MobEffects.INVISIBILITY));
        assertTrue(elf.hasEffect(MobEffects.INVISIBILITY));

        elf.addEffect(new MobEffectInstance(MobEffects.REGENERATION, -1));
        assertTrue(elf.removeEffect(MobEffects.REGENERATION));
        elf.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 600));
        assertTrue(elf.removeEffect(MobEffects.INVISIBILITY));
        other.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, -1));
        assertTrue(other.removeEffect(MobEffects.INVISIBILITY));
    }

    @Test
    void galvanizedTurnsLightningSpellDamageIntoRegeneration() throws Exception {
        ServerPlayer caster = player(), dragonkin = grant(player(), "warbornorigins:lightning_dragonkin/galvanized");
        // Lightning spell damage drops to 0 and gives Regeneration for 200 ticks at amplifier 1.
        // Fire spells and players without the power still take the full 6.
        assertEquals(0F, hit(dragonkin, new SpellDamageSource(caster, new AbstractSpell(SchoolRegistry.LIGHTNING.get()))));
        MobEffectInstance regeneration = dragonkin.getEffect(MobEffects.REGENERATION);
        assertEquals(200, regeneration.getDuration());
        assertEquals(1, regeneration.getAmplifier());

        ServerPlayer burnt = grant(player(), "warbornorigins:lightning_dragonkin/galvanized");
        assertEquals(6F, hit(burnt, new SpellDamageSource(caster, new AbstractSpell(SchoolRegistry.FIRE.get()))));
        assertEquals(6F, hit(player(), new SpellDamageSource(caster, new AbstractSpell(SchoolRegistry.LIGHTNING.get()))));
        assertFalse(burnt.hasEffect(MobEffects.REGENERATION));

        load("neoorigins");
        // After a load with only neoorigins, the same lightning hit keeps its 6 damage.
        assertEquals(6F, hit(dragonkin, new SpellDamageSource(caster, new AbstractSpell(SchoolRegistry.LIGHTNING.get()))));
    }

    @Test
    void spiderFriendMobsIgnoreThePlayerUnlessHurtByThem() {
        // The power's config lists only spiders. A spider's targeting of the player is cleared,
        // unless that spider was last hurt by the player; a zombie targets as usual.
        ServerPlayer player = grant(player(), "warbornorigins:spider_friend", new MobsIgnorePlayerPower(),
                new MobsIgnorePlayerPower.Config(Set.of(id("minecraft:spider"))));
        Mob spider = new Mob(id("minecraft:spider"), level), hurtSpider = new Mob(id("minecraft:spider"), level);
        Mob zombie = new Mob(id("minecraft:zombie"), level);
        spider.setTarget(player);
        assertNull(spider.getTarget());

        hurtSpider.lastHurtByMob = player;
        hurtSpider.setTarget(player);
        assertSame(player, hurtSpider.getTarget());
        zombie.setTarget(player);
        assertSame(player, zombie.getTarget());
    }

    @Test
    void thirstIsOffForSirensAndPiglinKindOnOriginChangeAndLogin() throws Exception {
        ServerPlayer siren = player(), piglin = player(), human = player(), otherLayer = player();
        // Sirens and piglin kind get thirst turned off, other origins get it turned on. An origin
        // set on another layer writes no entry at all.
        setOrigin(siren, ORIGIN_LAYER, "warbornorigins:siren");
        setOrigin(piglin, ORIGIN_LAYER, "warbornorigins:piglin_kind");
        setOrigin(human, ORIGIN_LAYER, "warbornorigins:orc");
        assertEquals(false, ThirstUtil.THIRST_ACTIVE.get(siren));
        assertEquals(false, ThirstUtil.THIRST_ACTIVE.get(piglin));
        assertEquals(true, ThirstUtil.THIRST_ACTIVE.get(human));

        setOrigin(otherLayer, id("neoorigins:class"), "warbornorigins:siren");
        assertNull(ThirstUtil.THIRST_ACTIVE.get(otherLayer));
        ThirstUtil.THIRST_ACTIVE.clear();
        // After the map is cleared, login writes the value again: false for the siren, and true
        // for the player whose siren origin sits on another layer.
        post(new PlayerEvent.PlayerLoggedInEvent(siren));
        post(new PlayerEvent.PlayerLoggedInEvent(otherLayer));
        assertEquals(false, ThirstUtil.THIRST_ACTIVE.get(siren));
        assertEquals(true, ThirstUtil.THIRST_ACTIVE.get(otherLayer));

        // With only neoorigins loaded, the thirst mod's value is never written for the player.
        load("neoorigins");
        ServerPlayer withoutLso = player();
        setOrigin(withoutLso, ORIGIN_LAYER, "warbornorigins:siren");
        post(new PlayerEvent.PlayerLoggedInEvent(withoutLso));
        assertNull(ThirstUtil.THIRST_ACTIVE.get(withoutLso));
    }

    @Test
    void sirenOriginWearsEarplugs() {
        ServerPlayer siren = player(), orc = player(), pluggedOrc = player("earplugs");
        setOrigin(siren, ORIGIN_LAYER, "warbornorigins:siren");
        setOrigin(orc, ORIGIN_LAYER, "warbornorigins:orc");
        setOrigin(pluggedOrc, ORIGIN_LAYER, "warbornorigins:orc");
        // The siren origin counts as wearing earplugs. An orc counts only with the earplugs tag,
        // and a mob never does.
        assertTrue(SirenEntity.isWearingEarplugs(siren));
        assertFalse(SirenEntity.isWearingEarplugs(orc));
        assertTrue(SirenEntity.isWearingEarplugs(pluggedOrc));
        assertFalse(SirenEntity.isWearingEarplugs(new Mob(id("minecraft:zombie"), level)));
    }

    @Test
    void stealthedPlayersCannotBeTargetedAndAreDropped() {
        ServerPlayer sneaker = player();
        // Invisible and crouching blocks a new target. An invisible player who stands is targeted
        // and kept across a tick, but crouching again drops them on the next tick. Crouching
        // without invisibility keeps the target.
        sneaker.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 600));
        sneaker.crouching = true;
        Mob mob = new Mob(id("minecraft:zombie"), level);
        mob.setTarget(sneaker);
        assertNull(mob.getTarget());

        sneaker.crouching = false;
        mob.setTarget(sneaker);
        assertSame(sneaker, mob.getTarget(), "an invisible but standing player is targeted");
        mob.tick();
        assertSame(sneaker, mob.getTarget());
        sneaker.crouching = true;
        mob.tick();
        assertNull(mob.getTarget());

        ServerPlayer visible = player();
        visible.crouching = true;
        mob.setTarget(visible);
        mob.tick();
        assertSame(visible, mob.getTarget());
    }

    @Test
    void toggleableWallClimbingClimbsWallsWhileSwitchedOn() {
        // The power starts switched off, so colliding with a wall leaves the motion and the fall
        // distance of 3 as they are. One key press sets the vertical speed to 0.2 and clears the
        // fall distance. A second press switches it off again.
        ServerPlayer climber = grant(player(), "warbornorigins:spider/wall_climbing",
                WarbornOrigins.TOGGLEABLE_WALL_CLIMBING.get(), null);
        climber.horizontalCollision = true;
        climber.fallDistance = 3;
        climber.tick();
        assertEquals(0, climber.getDeltaMovement().y());
        assertEquals(3, climber.fallDistance, "off until the key is pressed");

        NeoOriginsAPI.pressPowerKey(climber);
        climber.tick();
        assertEquals(0.2, climber.getDeltaMovement().y());
        assertEquals(0, climber.fallDistance);

        climber.horizontalCollision = false;
        climber.setDeltaMovement(0, -0.5, 0);
        climber.tick();
        // Without horizontal collision, the -0.5 downward motion survives the tick even though the
        // power is switched on.
        assertEquals(-0.5, climber.getDeltaMovement().y(), "no wall, no climbing");

        NeoOriginsAPI.pressPowerKey(climber);
        climber.horizontalCollision = true;
        climber.tick();
        assertEquals(-0.5, climber.getDeltaMovement().y(), "switched off again");
    }
}
