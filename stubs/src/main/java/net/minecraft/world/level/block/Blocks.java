// Stand-in for Minecraft's Blocks, with replaceability as in the game.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(true);
    public static final Block WATER = new Block(true);
    public static final Block SHORT_GRASS = new Block(true);
    public static final Block STONE = new Block(false);
    public static final Block COBWEB = new Block(false);
}
