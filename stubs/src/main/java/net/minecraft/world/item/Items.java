// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item SHIELD = new Item();
    public static final Item CARVED_PUMPKIN = new Item();
}
