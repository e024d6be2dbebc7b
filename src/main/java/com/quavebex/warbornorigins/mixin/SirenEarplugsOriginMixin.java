/*
 * Mixin into Ice and Fire's SirenEntity that makes its static isWearingEarplugs check report true
 * for players whose neoorigins "origin" layer holds warbornorigins:siren. The injected code runs
 * at the head of that method and, when the checks pass, cancels it with true as the result. In
 * every other case it returns without touching the callback, so the original earplug check runs
 * unchanged.
 */
package com.quavebex.warbornorigins.mixin;

import com.cyberday1.neoorigins.attachment.OriginAttachments;
import com.cyberday1.neoorigins.attachment.PlayerOriginData;
import com.iafenvoy.iceandfire.entity.SirenEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Treats players with the Siren origin as if they were wearing earplugs.
 */
@Mixin(value = SirenEntity.class, remap = false)
public abstract class SirenEarplugsOriginMixin {

    private static final ResourceLocation ORIGIN_LAYER =
            ResourceLocation.fromNamespaceAndPath("neoorigins", "origin");
    private static final ResourceLocation SIREN_ORIGIN =
            ResourceLocation.fromNamespaceAndPath("warbornorigins", "siren");

    /**
     * With require = 0, if isWearingEarplugs is not found in SirenEntity, the injection is skipped
     * instead of failing at load.
     */
    @Inject(method = "isWearingEarplugs", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void wo$sirenOriginActsLikeEarplugs(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
        // Only players carry the origin attachment that is read here, so any other entity keeps
        // the original result.
        if (!(entity instanceof Player player)) return;
        // Without neoorigins there are no origins, and its classes must not be touched.
        if (!ModList.get().isLoaded("neoorigins")) return;
        PlayerOriginData data = player.getData(OriginAttachments.originData());
        ResourceLocation origin = data.getOrigin(ORIGIN_LAYER);
        // Setting a return value on this cancellable callback stops the original method. Any other
        // origin, including null, falls through to it.
        if (SIREN_ORIGIN.equals(origin)) cir.setReturnValue(true);
    }
}
