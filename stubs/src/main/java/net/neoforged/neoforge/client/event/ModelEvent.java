// Stand-in for NeoForge's ModelEvent.RegisterAdditional: collects the standalone models to bake.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Registered models are only gathered into a set here; nothing loads or bakes them.
 */
public abstract class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent implements IModBusEvent {
        private final Set<ModelResourceLocation> models = new LinkedHashSet<>();

        public void register(ModelResourceLocation model) { models.add(model); }

        public Set<ModelResourceLocation> getModels() { return models; }
    }
}
