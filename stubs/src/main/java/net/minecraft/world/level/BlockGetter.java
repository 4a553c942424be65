// Plain stand-in of the host class net.minecraft.world.level.BlockGetter, written from the mod's calls.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Something blocks can be read from. */
public interface BlockGetter {
    /** The shape a fluid stops a ray with: the whole block. */
    List<AABB> FLUID_SHAPE = List.of(new AABB(0, 0, 0, 1, 1, 1));

    /** getBlockEntity (null when none) */
    BlockEntity m_7702_(BlockPos pos);

    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /** getFluidState */
    FluidState m_6425_(BlockPos pos);

    /**
     * clip: traces the ray block by block (nearest first) and returns the first block outline,
     * or fluid when the context asks for fluids, that it hits; a miss at the ray's end otherwise.
     */
    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_);
        int y = (int) Math.floor(from.f_82480_);
        int z = (int) Math.floor(from.f_82481_);
        int endX = (int) Math.floor(to.f_82479_);
        int endY = (int) Math.floor(to.f_82480_);
        int endZ = (int) Math.floor(to.f_82481_);
        int stepX = (int) Math.signum(dx);
        int stepY = (int) Math.signum(dy);
        int stepZ = (int) Math.signum(dz);
        // Fraction of the ray at which it crosses the next block boundary on each axis.
        double nextX = stepX == 0 ? Double.MAX_VALUE : ((stepX > 0 ? x + 1 : x) - from.f_82479_) / dx;
        double nextY = stepY == 0 ? Double.MAX_VALUE : ((stepY > 0 ? y + 1 : y) - from.f_82480_) / dy;
        double nextZ = stepZ == 0 ? Double.MAX_VALUE : ((stepZ > 0 ? z + 1 : z) - from.f_82481_) / dz;
        double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
        double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
        while (true) {
            BlockHitResult hit = clipBlock(context, new BlockPos(x, y, z));
            if (hit != null) {
                return hit;
            }
            if (x == endX && y == endY && z == endZ) {
                break;
            }
            if (nextX <= nextY && nextX <= nextZ) {
                if (nextX > 1.0) {
                    break;
                }
                x += stepX;
                nextX += deltaX;
            } else if (nextY <= nextZ) {
                if (nextY > 1.0) {
                    break;
                }
                y += stepY;
                nextY += deltaY;
            } else {
                if (nextZ > 1.0) {
                    break;
                }
                z += stepZ;
                nextZ += deltaZ;
            }
        }
        return BlockHitResult.miss(to, nearestFace(dx, dy, dz), BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    // The ray against one block: its outline, then its fluid; the nearer hit wins.
    private BlockHitResult clipBlock(ClipContext context, BlockPos pos) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        List<AABB> outline = m_8055_(pos).getShape(this, pos).toAabbs();
        List<AABB> fluid = context.fluid() == ClipContext.Fluid.ANY && !m_6425_(pos).isEmpty() ? FLUID_SHAPE : List.of();
        for (List<AABB> shape : List.of(outline, fluid)) {
            for (AABB box : shape) {
                // A ray starting inside the shape hits it where it starts.
                if (box.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).contains(from)) {
                    Direction facing = nearestFace(-(to.f_82479_ - from.f_82479_), -(to.f_82480_ - from.f_82480_),
                            -(to.f_82481_ - from.f_82481_));
                    return new BlockHitResult(from, facing, pos, true);
                }
            }
        }
        BlockHitResult blockHit = AABB.clip(outline, from, to, pos);
        BlockHitResult fluidHit = AABB.clip(fluid, from, to, pos);
        if (blockHit == null) {
            return fluidHit;
        }
        if (fluidHit == null) {
            return blockHit;
        }
        return from.m_82557_(blockHit.getLocation()) <= from.m_82557_(fluidHit.getLocation()) ? blockHit : fluidHit;
    }

    // The face a vector points to most.
    private static Direction nearestFace(double dx, double dy, double dz) {
        double ax = Math.abs(dx);
        double ay = Math.abs(dy);
        double az = Math.abs(dz);
        if (ax >= ay && ax >= az) {
            return dx >= 0 ? Direction.EAST : Direction.WEST;
        }
        if (ay >= az) {
            return dy >= 0 ? Direction.UP : Direction.DOWN;
        }
        return dz >= 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
