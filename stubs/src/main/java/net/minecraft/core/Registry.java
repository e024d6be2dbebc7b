// Stand-in for Minecraft's Registry: ids bound to values, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public void register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
    }
}
