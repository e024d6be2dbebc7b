// Stand-in for Iron's Spellbooks' SchoolRegistry: the lightning school and one other.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.SchoolType;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class SchoolRegistry {
    private static final SchoolType LIGHTNING_SCHOOL = new SchoolType(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "lightning"));
    private static final SchoolType FIRE_SCHOOL = new SchoolType(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "fire"));
    public static final Supplier<SchoolType> LIGHTNING = () -> LIGHTNING_SCHOOL;
    public static final Supplier<SchoolType> FIRE = () -> FIRE_SCHOOL;
}
