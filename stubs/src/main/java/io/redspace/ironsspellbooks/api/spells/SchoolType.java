// Stand-in for Iron's Spellbooks' SchoolType.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.resources.ResourceLocation;

public record SchoolType(ResourceLocation id) {
}
