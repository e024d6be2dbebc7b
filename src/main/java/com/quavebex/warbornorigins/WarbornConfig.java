/*
 * Builds one common config spec in static initialization and exposes typed value handles for Wood
 * Elf height scale, night-vision timing and flower-effect limits. The Common constructor defines
 * each entry inside a named section, and configure hands back both that holder and the finished
 * spec. register must be called during mod initialization to bind the spec as the COMMON config;
 * other code reads settings through the handles on COMMON.
 */
package com.quavebex.warbornorigins;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Configuration settings for the Warborn Origins mod.
 * These values can be adjusted to customize gameplay mechanics.
 */
public class WarbornConfig {

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // configure runs Common's constructor on the builder, then builds the spec, so COMMON and
        // COMMON_SPEC always describe the same entries.
        Pair<Common, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(Common::new);
        COMMON_SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    /**
     * Registers the common config spec with Forge.
     * Call this during mod initialization.
     */
    public static void register() {
        ModLoadingContext.get()
                .registerConfig(ModConfig.Type.COMMON, COMMON_SPEC);
    }

    public static class Common {
        // Elven Stature
        public final ForgeConfigSpec.DoubleValue elvenHeightScale;

        // Nature's Veil
        public final ForgeConfigSpec.IntValue nightVisionDurationTicks;
        public final ForgeConfigSpec.IntValue nightVisionCooldownTicks;

        // Flower Affinity (effects themselves are in JSON)
        public final ForgeConfigSpec.IntValue maxFlowerEffectsStacking;
        public final ForgeConfigSpec.IntValue flowerStackRequired;

        /**
         * Each push must be matched by a pop before the next section starts; otherwise the next
         * section would be nested inside the previous one.
         */
        Common(ForgeConfigSpec.Builder builder) {
            // === Elven Stature ===
            builder.push("Elven Stature");
            elvenHeightScale = builder
                    .comment("Height scale multiplier for Wood Elves (default: 1.2)")
                    .defineInRange("elvenHeightScale", 1.2, 0.5, 3.0);
            builder.pop();

            // === Nature's Veil ===
            builder.push("Nature's Veil");
            nightVisionDurationTicks = builder
                    .comment("Duration of night vision effect in ticks after leaving vegetation (20 ticks = 1 second, default: 40 = 2 seconds)")
                    .defineInRange("nightVisionDurationTicks", 40, 20, 200);
            nightVisionCooldownTicks = builder
                    .comment("Cooldown in ticks before night vision can be reapplied (20 ticks = 1 second, default: 60 = 3 seconds)")
                    .defineInRange("nightVisionCooldownTicks", 60, 0, 200);
            builder.pop();

            // === Flower Affinity ===
            // Note: the flower effects are configured in the JSON file:
            // data/warbornorigins/powers/flower_affinity.json
            builder.push("Flower Affinity");
            builder.comment("Flower effects are defined in the power JSON file.",
                    "To add/remove flowers, edit: data/warbornorigins/powers/flower_affinity.json",
                    "Default flowers and effects:",
                    "  - Dandelion: Speed",
                    "  - Poppy: Strength",
                    "  - Blue Orchid: Water Breathing",
                    "  - Allium: Fire Resistance",
                    "  - Azure Bluet: Luck",
                    "  - Cornflower: Jump Boost",
                    "  - Lily of the Valley: Regeneration");
            maxFlowerEffectsStacking = builder
                    .comment("Maximum number of different flower effects that can be active at once (default: 2)")
                    .defineInRange("maxFlowerEffectsStacking", 2, 1, 10);
            flowerStackRequired = builder
                    .comment("Number of flowers required in the ground nearby to activate the effect (default: 3)")
                    .defineInRange("flowerStackRequired", 3, 1, 64);
            builder.pop();
        }
    }
}
