// Stand-in for Minecraft's Player: item cooldowns and the open container menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public AbstractContainerMenu containerMenu;

    public Player(Level level) { super(level); }

    public ItemCooldowns getCooldowns() { return cooldowns; }
}
