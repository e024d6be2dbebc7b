// Stand-in for NeoForge's EnchantmentLevelSetEvent.
package net.neoforged.neoforge.event.enchanting;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

/**
 * Keeps only level and enchant level, not NeoForge's row, position or item.
 */
public class EnchantmentLevelSetEvent extends Event {
    private final Level level;
    private int enchantLevel;

    public EnchantmentLevelSetEvent(Level level, int enchantLevel) {
        this.level = level;
        this.enchantLevel = enchantLevel;
    }

    public Level getLevel() { return level; }

    public int getEnchantLevel() { return enchantLevel; }

    public void setEnchantLevel(int enchantLevel) { this.enchantLevel = enchantLevel; }
}
