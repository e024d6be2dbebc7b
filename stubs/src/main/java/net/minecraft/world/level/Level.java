// Stand-in for Minecraft's Level: its blocks (air where none is set) and its side.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public boolean isClientSide() { return isClientSide; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Ignores flags and always succeeds; Minecraft's setBlock uses flags and can fail.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }
}
