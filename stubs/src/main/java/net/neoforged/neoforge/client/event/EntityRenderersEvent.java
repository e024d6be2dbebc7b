// Stand-in for NeoForge's EntityRenderersEvent.AddLayers: the player renderer of each skin model.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Holds only player renderers by skin model; NeoForge's event also gives entity-type renderers and
 * context.
 */
public abstract class EntityRenderersEvent extends Event {
    public static class AddLayers extends EntityRenderersEvent implements IModBusEvent {
        private final Map<PlayerSkin.Model, PlayerRenderer> skins;

        public AddLayers(Map<PlayerSkin.Model, PlayerRenderer> skins) { this.skins = skins; }

        public Set<PlayerSkin.Model> getSkins() { return skins.keySet(); }

        public PlayerRenderer getSkin(PlayerSkin.Model skin) { return skins.get(skin); }
    }
}
