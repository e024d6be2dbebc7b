// Stand-in for neoorigins' power type registry key.
package com.cyberday1.neoorigins.power.registry;

import com.cyberday1.neoorigins.api.power.PowerType;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class PowerTypes {
    public static final ResourceKey<Registry<PowerType<?>>> REGISTRY_KEY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoorigins", "power_type"));
}
