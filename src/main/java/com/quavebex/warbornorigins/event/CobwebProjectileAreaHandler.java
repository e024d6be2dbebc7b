package com.quavebex.warbornorigins.event;

import com.cyberday1.neoorigins.content.CobwebProjectileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

/**
 * Widens a cobweb projectile's impact to a 2×2 area by placing cobwebs on the
 * +X, +Z and +X+Z neighbours of the impact position.
 */
public class CobwebProjectileAreaHandler {

    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof CobwebProjectileEntity proj)) return;
        Level level = proj.level();
        // Blocks are placed only on the server; the client receives them through the setBlock
        // update.
        if (level.isClientSide()) return;

        BlockPos center = resolvePos(event.getRayTraceResult());
        // A miss or any other hit type resolves to null, and then no extra cobwebs are placed.
        if (center == null) return;

        // One cobweb in each +X/+Z neighbour of the impact position (2x2 area).
        BlockPos[] extra = { center.offset(1, 0, 0), center.offset(0, 0, 1), center.offset(1, 0, 1) };
        // The centre block itself is not set here, and the area grows only toward +X and +Z, so it
        // is not centred on the impact.
        for (BlockPos pos : extra) {
            BlockState existing = level.getBlockState(pos);
            // Skip non-replaceable blocks (e.g. full solids) so the web doesn't
            // punch through walls; air, water, plants, etc. all get the web.
            if (existing.canBeReplaced()) {
                // UPDATE_ALL notifies neighbours and sends the change to clients.
                level.setBlock(pos, Blocks.COBWEB.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
    }

    private static BlockPos resolvePos(HitResult hit) {
        if (hit instanceof BlockHitResult bhr) {
            // This is the block in front of the struck face, not the solid block that was hit.
            return bhr.getBlockPos().relative(bhr.getDirection());
        }
        if (hit instanceof EntityHitResult ehr) {
            // On direct hit, anchor the 2x2 at the entity's tile.
            return ehr.getEntity().blockPosition();
        }
        return null;
    }
}
