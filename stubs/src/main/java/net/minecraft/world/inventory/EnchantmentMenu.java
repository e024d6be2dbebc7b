// Stand-in for Minecraft's enchanting table menu.
package net.minecraft.world.inventory;

public class EnchantmentMenu extends AbstractContainerMenu {
}
