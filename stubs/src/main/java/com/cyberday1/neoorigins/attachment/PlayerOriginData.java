// Stand-in for neoorigins' per-player data: the origin on each layer and the powers the player has.
package com.cyberday1.neoorigins.attachment;

import com.cyberday1.neoorigins.api.power.PowerHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class PlayerOriginData {
    private final Map<ResourceLocation, ResourceLocation> origins = new HashMap<>();
    public final List<PowerHolder<?>> powers = new ArrayList<>();

    public ResourceLocation getOrigin(ResourceLocation layer) { return origins.get(layer); }

    void setOrigin(ResourceLocation layer, ResourceLocation origin) { origins.put(layer, origin); }
}
