// Stand-in for neoorigins' PowerHolder: one power that a player has.
package com.cyberday1.neoorigins.api.power;

import net.minecraft.resources.ResourceLocation;

public record PowerHolder<C>(ResourceLocation id, PowerType<C> type, C config) {
}
