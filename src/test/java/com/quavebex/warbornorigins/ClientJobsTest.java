/*
 * Drives the client render path from end to end. A SyncOriginCosmeticPayload sent to a server
 * player fills ClientOriginCosmeticCache, and each loaded PlayerRenderer then draws into Drawn,
 * which records every buffer and item instead of drawing them. Other tests check the server side
 * of the sync: origin changes, start of tracking, login and the periodic round. Because render
 * uses every skin model, each cosmetic and held item is expected once per skin.
 */
package com.quavebex.warbornorigins;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.quavebex.warbornorigins.client.ClientOriginCosmeticCache;
import com.quavebex.warbornorigins.network.SyncOriginCosmeticPayload;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientJobsTest extends LoadedWorld {
    /** Keeps what a render call sends: the texture of each vertex buffer with its vertex count, and each item drawn. */
    static class Drawn implements MultiBufferSource {
        /**
         * A record, so assertEquals compares stack, context and model by value. The pose matrix is
         * left out, so the tests never depend on where an item was placed.
         */
        record Item(ItemStack stack, ItemDisplayContext context, BakedModel model) {}

        /**
         * textures and vertices run in parallel: entry i of vertices counts the vertices written
         * to the i-th buffer requested, and entry i of textures is that buffer's texture.
         */
        final List<ResourceLocation> textures = new ArrayList<>();
        final List<Integer> vertices = new ArrayList<>();
        final List<Item> items = new ArrayList<>();

        /**
         * Each request appends its texture and a zero counter. The returned consumer captures that
         * index, so every vertex written adds one to its own entry. For example, two buffers
         * requested in turn that each get 32 vertices leave vertices as [32, 32].
         */
        @Override public VertexConsumer getBuffer(RenderType type) {
            textures.add(type.texture());
            int index = vertices.size();
            vertices.add(0);
            return (x, y, z) -> vertices.set(index, vertices.get(index) + 1);
        }

        /**
         * Records the stack, context and baked model only, which is how the elf ears and held
         * items show up in items.
         */
        @Override public void drawItem(ItemStack stack, ItemDisplayContext context, BakedModel model, Matrix4f pose) {
            items.add(new Item(stack, context, model));
        }
    }

    /**
     * Built with true, the same flag GameJobsTest uses for the client level it contrasts with the
     * server level.
     */
    private final Level clientLevel = new Level(true);

    @BeforeEach
    void loadAllMods() throws Exception {
        // Runs before every test, so loaded and its renderers always come from a client load with
        // all four mods.
        load(ALL_MODS);
    }

    /** A client player whose cosmetic origin reaches this client through the registered payload. */
    private AbstractClientPlayer clientPlayer(String origin) {
        AbstractClientPlayer player = new AbstractClientPlayer(clientLevel);
        // Sending to a fresh server player is how the origin reaches the client cache. An empty
        // origin string is also sent and stands for a player with no cosmetic origin.
        PacketDistributor.sendToPlayer(player(), new SyncOriginCosmeticPayload(player.getId(), origin));
        return player;
    }

    private Drawn render(AbstractClientPlayer player) {
        Drawn drawn = new Drawn();
        // Loops over every skin model, so a layer that draws does so once per renderer. With two
        // renderers, each texture and item appears twice in Drawn.
        for (PlayerSkin.Model skin : PlayerSkin.Model.values()) {
            loaded.playerRenderers().get(skin).render(player, 0, 0, new PoseStack(), drawn, 0xF000F0);
        }
        return drawn;
    }

    /**
     * For example, "goblin_ears" becomes warbornorigins:textures/models/goblin_ears.png.
     */
    private static ResourceLocation texture(String name) {
        return id("warbornorigins:textures/models/" + name + ".png");
    }

    @Test
    void originChangeSyncsTheCosmeticOriginToThePlayerAndTrackers() {
        // A change on the origin layer sends one payload to the player and one to each other
        // player. The cache then answers true for the new origin.
        ServerPlayer goblin = player(), watcher = player();
        setOrigin(goblin, ORIGIN_LAYER, "warbornorigins:goblin");
        SyncOriginCosmeticPayload expected = new SyncOriginCosmeticPayload(goblin.getId(), "warbornorigins:goblin");
        assertEquals(List.of(expected), goblin.received);
        assertEquals(List.of(expected), watcher.received);
        assertTrue(ClientOriginCosmeticCache.is(goblin.getId(), "warbornorigins:goblin"));

        setOrigin(goblin, ORIGIN_LAYER, "warbornorigins:piglin_kind");
        // piglin_kind has no cosmetic, so the second message carries an empty origin, and the
        // cache stops reporting goblin.
        assertEquals(new SyncOriginCosmeticPayload(goblin.getId(), ""), watcher.received.get(1));
        assertFalse(ClientOriginCosmeticCache.is(goblin.getId(), "warbornorigins:goblin"));
        setOrigin(goblin, id("neoorigins:class"), "warbornorigins:goblin");
        // A change on a different layer sends no payload, so the watcher still holds exactly two
        // messages.
        assertEquals(2, watcher.received.size(), "another layer sends nothing");
    }

    @Test
    void trackingLoginAndEveryHundredthTickSyncTheirReceivers() {
        // All three lists are cleared after the origin change, so each later assertion sees only
        // what the event under test sent.
        ServerPlayer orc = player(), newcomer = player(), bystander = player();
        setOrigin(orc, ORIGIN_LAYER, "warbornorigins:orc");
        List.of(orc, newcomer, bystander).forEach(p -> p.received.clear());

        post(new PlayerEvent.StartTracking(newcomer, orc));
        // Starting to track sends the tracked player's origin to the tracker only. Logging in
        // sends the player its own status, which is empty here.
        assertEquals(List.of(new SyncOriginCosmeticPayload(orc.getId(), "warbornorigins:orc")), newcomer.received);
        post(new PlayerEvent.PlayerLoggedInEvent(bystander));
        assertEquals(List.of(new SyncOriginCosmeticPayload(bystander.getId(), "")), bystander.received);
        assertTrue(orc.received.isEmpty());

        // The tick counter runs for the whole process: tick until a round goes out, then count a full round.
        for (int i = 0; i < 100 && orc.received.isEmpty(); i++) post(new ServerTickEvent.Post(server));
        orc.received.clear();
        // After one round has gone out, 99 more ticks stay silent and the hundredth sends one
        // payload for each of the three players.
        for (int i = 0; i < 99; i++) post(new ServerTickEvent.Post(server));
        assertTrue(orc.received.isEmpty());
        post(new ServerTickEvent.Post(server));
        assertEquals(3, orc.received.size(), "each player's status reaches every player in the level");
    }

    @Test
    void cosmeticOriginsGetTheirCosmetics() {
        Drawn goblin = render(clientPlayer("warbornorigins:goblin"));
        // The goblin's ears come in one buffer per skin with 32 vertices each, and the fire
        // dragonkin horns with 224. The test pins these counts exactly.
        assertEquals(List.of(texture("goblin_ears"), texture("goblin_ears")), goblin.textures);
        assertEquals(List.of(32, 32), goblin.vertices);

        Drawn fire = render(clientPlayer("warbornorigins:fire_dragonkin"));
        assertEquals(List.of(texture("fire_horns"), texture("fire_horns")), fire.textures);
        assertEquals(List.of(224, 224), fire.vertices);

        Drawn orc = render(clientPlayer("warbornorigins:orc"));
        assertEquals(List.of(texture("orc_tusks"), texture("orc_tusks")), orc.textures);
        assertEquals(List.of(32, 32), orc.vertices);

        Drawn moonElf = render(clientPlayer("warbornorigins:moon_elves"));
        // Moon elf ears use no textured buffer. They are drawn as the baked item model
        // warbornorigins:item/elf_ears/moon_elf in the HEAD context, once per skin.
        assertTrue(moonElf.textures.isEmpty());
        assertEquals(2, moonElf.items.size());
        Drawn.Item ears = moonElf.items.get(0);
        assertEquals(ItemDisplayContext.HEAD, ears.context());
        assertEquals(id("warbornorigins:item/elf_ears/moon_elf"), ears.model().location().id());
    }

    @Test
    void invisibleAndUncosmeticPlayersGetNoCosmetics() {
        // Covers four cases: the invisible flag, an invisibility effect, an empty synced origin,
        // and a player whose origin was never synced. None of them draws any buffer or item.
        AbstractClientPlayer invisible = clientPlayer("warbornorigins:goblin");
        invisible.invisible = true;
        AbstractClientPlayer elf = clientPlayer("warbornorigins:wood_elves");
        elf.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 600));
        for (AbstractClientPlayer player : List.of(invisible, elf, clientPlayer(""), new AbstractClientPlayer(clientLevel))) {
            Drawn drawn = render(player);
            assertTrue(drawn.textures.isEmpty() && drawn.items.isEmpty());
        }
    }

    @Test
    void moonlitVeilHidesTheHeldItemOfAnInvisibleMoonElf() {
        // While invisible, the moon elf draws nothing, neither ears nor held shield. Once visible,
        // each skin draws the shield first with a null model and then the ears, so four items in
        // all.
        AbstractClientPlayer veiled = clientPlayer("warbornorigins:moon_elves");
        veiled.invisible = true;
        veiled.mainHandItem = new ItemStack(Items.SHIELD);
        assertTrue(render(veiled).items.isEmpty());

        veiled.invisible = false;
        List<Drawn.Item> items = render(veiled).items;
        assertEquals(4, items.size(), "the held item and the ears, for each skin");
        assertEquals(new Drawn.Item(veiled.mainHandItem, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, null), items.get(0));

        AbstractClientPlayer invisibleGoblin = clientPlayer("warbornorigins:goblin");
        invisibleGoblin.invisible = true;
        invisibleGoblin.mainHandItem = new ItemStack(Items.SHIELD);
        // An invisible goblin keeps its held shield, one per skin, but its ears are skipped for
        // being invisible.
        assertEquals(2, render(invisibleGoblin).items.size());
    }

    @Test
    void invisibleCrouchingPlayersAreNotDrawnAtAll() {
        // Invisible and standing, the player is still drawn with its shield. Once crouching, the
        // renderer draws nothing at all.
        AbstractClientPlayer sneaker = clientPlayer("");
        sneaker.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 600));
        sneaker.mainHandItem = new ItemStack(Items.SHIELD);
        assertEquals(2, render(sneaker).items.size(), "standing: drawn");
        sneaker.crouching = true;
        assertTrue(render(sneaker).items.isEmpty());
    }
}
