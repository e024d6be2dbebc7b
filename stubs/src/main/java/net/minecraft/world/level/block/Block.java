// Stand-in for Minecraft's Block: whether its state can be replaced by a placed block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_ALL = 3;

    final boolean replaceable;
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean replaceable) { this.replaceable = replaceable; }

    public BlockState defaultBlockState() { return defaultState; }

    public boolean isReplaceable() { return replaceable; }
}
