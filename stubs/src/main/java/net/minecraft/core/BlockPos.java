// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

/**
 * Accessors are x(), unlike Minecraft's getX().
 */
public record BlockPos(int x, int y, int z) {
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos relative(Direction direction) { return offset(direction.x, direction.y, direction.z); }
}
