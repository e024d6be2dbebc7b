// Stand-in for neoorigins' PowerType: a kind of power, with the hooks that the stand-in calls.
package com.cyberday1.neoorigins.api.power;

import net.minecraft.server.level.ServerPlayer;

public abstract class PowerType<C> {
    public void onTick(ServerPlayer player, C config) {}

    public void onActivated(ServerPlayer player, C config) {}
}
