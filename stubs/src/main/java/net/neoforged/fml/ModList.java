// Stand-in for FML's ModList: the ids of the loaded mods, set by the loader.
package net.neoforged.fml;

import java.util.Set;

public class ModList {
    static ModList current = new ModList(Set.of());
    private final Set<String> modIds;

    ModList(Set<String> modIds) { this.modIds = Set.copyOf(modIds); }

    public static ModList get() { return current; }

    public boolean isLoaded(String modId) { return modIds.contains(modId); }
}
