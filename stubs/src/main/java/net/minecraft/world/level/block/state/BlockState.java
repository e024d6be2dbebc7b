// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    public boolean canBeReplaced() { return block.isReplaceable(); }

    public boolean is(Block other) { return block == other; }
}
