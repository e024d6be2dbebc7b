package com.quavebex.warbornorigins.power;

import com.cyberday1.neoorigins.api.power.PowerType;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Wall climbing that the player turns on and off with the power key. The on/off state is kept as
 * the "warborn_wall_climbing" player tag, like the mod's other per-player flags.
 */
public class TogglableWallClimbingPower extends PowerType<Void> {
    private static final String CLIMBING_TAG = "warborn_wall_climbing";

    /** Vertical speed of a player climbing a ladder. */
    private static final double CLIMB_SPEED = 0.2;

    @Override
    public void onActivated(ServerPlayer player, Void config) {
        // Pressing the key flips the flag: remove it when present, otherwise add it.
        if (!player.removeTag(CLIMBING_TAG)) {
            player.addTag(CLIMBING_TAG);
        }
    }

    @Override
    public void onTick(ServerPlayer player, Void config) {
        // Climb only while switched on and pushing against a wall.
        if (!player.getTags().contains(CLIMBING_TAG) || !player.horizontalCollision) return;

        Vec3 motion = player.getDeltaMovement();
        player.setDeltaMovement(motion.x(), CLIMB_SPEED, motion.z());
        // Climbing never builds up fall damage.
        player.resetFallDistance();
    }
}
