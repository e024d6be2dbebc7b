// Stand-in for neoorigins' PowerType: a kind of power, with the hooks that the stand-in calls.
package com.cyberday1.neoorigins.api.power;

import net.minecraft.server.level.ServerPlayer;

public abstract class PowerType<C> {
    /** Called every tick of a player who has a power of this type. */
    public void onTick(ServerPlayer player, C config) {}

    /** Called when a player who has a power of this type presses the power key. */
    public void onActivated(ServerPlayer player, C config) {}
}
