/*
 * Registers client-side rendering additions for player cosmetics on the mod event bus. Model
 * registration bakes three standalone elf-ear models so a render layer can fetch them by location.
 * Layer registration attaches goblin, dragon-horn, elf and orc cosmetic layers to every player
 * skin renderer. It then swaps the vanilla held-item layer for a Moonlit Veil variant, reaching
 * the renderer's private fields through reflection.
 */
package com.quavebex.warbornorigins.client;

import com.quavebex.warbornorigins.WarbornOrigins;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;

import org.slf4j.Logger;

/**
 * Handlers here are static and run on the mod bus, and only on the physical client, so client-only
 * renderer classes are never loaded on a dedicated server.
 */
@EventBusSubscriber(modid = WarbornOrigins.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientModEvents {
    /**
     * Used for one info line per skin model and for a failed reflective layer swap.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onRegisterModels(ModelEvent.RegisterAdditional event) {
        // Register the three elf-ear flat item models so they are baked and
        // available via ModelManager.getModel() for custom-layer rendering.
        event.register(ModelResourceLocation.standalone(
                ResourceLocation.fromNamespaceAndPath(
                        WarbornOrigins.MODID, "item/elf_ears/moon_elf")));
        // These locations must match the constants in ElfEarsLayer, or that layer's model lookup
        // will not find these baked models.
        event.register(ModelResourceLocation.standalone(
                ResourceLocation.fromNamespaceAndPath(
                        WarbornOrigins.MODID, "item/elf_ears/wood_elf")));
        event.register(ModelResourceLocation.standalone(
                ResourceLocation.fromNamespaceAndPath(
                        WarbornOrigins.MODID, "item/elf_ears/high_elf")));
    }

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Add the layers to every player skin model
        for (PlayerSkin.Model skin : event.getSkins()) {
            // Each skin model (for example wide and slim arms) has its own renderer, so every
            // layer below is added once per skin.
            LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer =
                    event.getSkin(skin);

            // addLayer appends, so these cosmetics draw after the layers the renderer already has,
            // in the order written here.
            renderer.addLayer(new GoblinEarsLayer(renderer));
            // The three horn layers share one class and differ only in texture and in the origin
            // id they match against.
            renderer.addLayer(new DragonHornsLayer(renderer,
                    ResourceLocation.fromNamespaceAndPath(
                            WarbornOrigins.MODID, "textures/models/fire_horns.png"),
                    "warbornorigins:fire_dragonkin"));
            renderer.addLayer(new DragonHornsLayer(renderer,
                    ResourceLocation.fromNamespaceAndPath(
                            WarbornOrigins.MODID, "textures/models/lightning_horns.png"),
                    "warbornorigins:lightning_dragonkin"));
            renderer.addLayer(new DragonHornsLayer(renderer,
                    ResourceLocation.fromNamespaceAndPath(
                            WarbornOrigins.MODID, "textures/models/cold_horns.png"),
                    "warbornorigins:cold_dragonkin"));
            renderer.addLayer(new ElfEarsLayer(renderer));
            renderer.addLayer(new OrcTusksLayer(renderer));
            // This runs after the cosmetics are appended; since it matches the layer by type,
            // those additions do not change which layer gets replaced.
            wrapItemInHandLayer(renderer);
            LOGGER.info("[GoblinEarsDebug] Added cosmetic origin layers to skin model: {}", skin);
        }
    }

    /**
     * Replaces the first {@link PlayerItemInHandLayer} in the
     * renderer's layer list with a {@link MoonlitVeilItemInHandLayer} that reuses its item-in-hand renderer,
     * for Moonlit Veil invisibility.
     */
    private static void wrapItemInHandLayer(
            LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        try {
            // The private field is found by its name at runtime; if no field has that name,
            // NoSuchFieldException is caught below and the swap is skipped.
            Field layersField = LivingEntityRenderer.class.getDeclaredField("layers");
            layersField.setAccessible(true);
            // Field.get returns Object, so the list cast cannot be checked.
            @SuppressWarnings("unchecked")
            List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers =
                    (List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>>) layersField.get(renderer);

            // The renderer field is declared on ItemInHandLayer, not on PlayerItemInHandLayer, so
            // getDeclaredField must be called on that parent class.
            Field itemInHandRendererField =
                    ItemInHandLayer.class.getDeclaredField("itemInHandRenderer");
            itemInHandRendererField.setAccessible(true);

            // Replacing by index keeps the new layer at the same place in the draw order as the
            // one it replaces.
            for (int i = 0; i < layers.size(); i++) {
                if (layers.get(i) instanceof PlayerItemInHandLayer<?, ?> existing) {
                    ItemInHandRenderer itemInHandRenderer =
                            (ItemInHandRenderer) itemInHandRendererField.get(existing);
                    layers.set(i, new MoonlitVeilItemInHandLayer(renderer, itemInHandRenderer));
                    // Only the first match is swapped; if no match is found, the list is left
                    // unchanged and nothing is logged.
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            // On failure the original held-item layer stays in place and client startup continues.
            LOGGER.error("Failed to wrap PlayerItemInHandLayer for Moonlit Veil invisibility", e);
        }
    }
}
