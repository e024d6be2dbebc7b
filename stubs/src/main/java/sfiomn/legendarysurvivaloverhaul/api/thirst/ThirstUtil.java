// Stand-in for Legendary Survival Overhaul's ThirstUtil: keeps whether each player's thirst is on.
package sfiomn.legendarysurvivaloverhaul.api.thirst;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.player.Player;

public class ThirstUtil {
    public static final Map<Player, Boolean> THIRST_ACTIVE = new HashMap<>();

    public static void activateThirst(Player player) { THIRST_ACTIVE.put(player, true); }

    public static void deactivateThirst(Player player) { THIRST_ACTIVE.put(player, false); }
}
