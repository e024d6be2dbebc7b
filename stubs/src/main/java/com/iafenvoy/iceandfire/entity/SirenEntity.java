// Stand-in for Ice and Fire's SirenEntity: its own earplug check (an "earplugs" tag), run after the applied mixins.
package com.iafenvoy.iceandfire.entity;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.StandInLoader;

public class SirenEntity {
    public static boolean isWearingEarplugs(LivingEntity entity) {
        Object injected = StandInLoader.runHeadInjections(SirenEntity.class, "isWearingEarplugs", entity);
        if (injected != null) return (Boolean) injected;
        return entity.getTags().contains("earplugs");
    }
}
