// Stand-in for neoorigins' MobsIgnorePlayerPower: its settings name the mob types that ignore the player.
package com.cyberday1.neoorigins.power.builtin;

import com.cyberday1.neoorigins.api.NeoOriginsAPI;
import com.cyberday1.neoorigins.api.power.PowerHolder;
import com.cyberday1.neoorigins.api.power.PowerType;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;

public class MobsIgnorePlayerPower extends PowerType<MobsIgnorePlayerPower.Config> {
    public record Config(Set<ResourceLocation> mobTypes) {}

    public static boolean suppressesAvoidance(ServerPlayer player, Mob mob) {
        for (PowerHolder<?> h : NeoOriginsAPI.powers(player)) {
            if (h.config() instanceof Config config && config.mobTypes().contains(mob.type)) return true;
        }
        return false;
    }
}
