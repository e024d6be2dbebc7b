// Stand-in for NeoForge's AnvilUpdateEvent.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

/**
 * Holds only player and cost, not NeoForge's input and output stacks.
 */
public class AnvilUpdateEvent extends Event {
    private final Player player;
    private long cost;

    public AnvilUpdateEvent(Player player, long cost) {
        this.player = player;
        this.cost = cost;
    }

    public Player getPlayer() { return player; }

    public long getCost() { return cost; }

    public void setCost(long cost) { this.cost = cost; }
}
