// Plain stand-in of the host class net.minecraft.world.phys.AABB, written from the mod's calls.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** An axis-aligned box. */
public class AABB {
    /** minX */
    public final double f_82288_;
    /** minY */
    public final double f_82289_;
    /** minZ */
    public final double f_82290_;
    /** maxX */
    public final double f_82291_;
    /** maxY */
    public final double f_82292_;
    /** maxZ */
    public final double f_82293_;

    /** Corners in any order; the box keeps the smaller and larger of each pair. */
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    /** getXsize */
    public double m_82362_() {
        return f_82291_ - f_82288_;
    }

    /** getYsize */
    public double m_82376_() {
        return f_82292_ - f_82289_;
    }

    /** inflate: grown by the amount on every side. */
    public AABB m_82400_(double amount) {
        return new AABB(f_82288_ - amount, f_82289_ - amount, f_82290_ - amount,
                f_82291_ + amount, f_82292_ + amount, f_82293_ + amount);
    }

    /** expandTowards: stretched along the vector (only the side it points to moves). */
    public AABB m_82369_(Vec3 v) {
        double minX = f_82288_, minY = f_82289_, minZ = f_82290_;
        double maxX = f_82291_, maxY = f_82292_, maxZ = f_82293_;
        if (v.f_82479_ < 0) minX += v.f_82479_; else maxX += v.f_82479_;
        if (v.f_82480_ < 0) minY += v.f_82480_; else maxY += v.f_82480_;
        if (v.f_82481_ < 0) minZ += v.f_82481_; else maxZ += v.f_82481_;
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** Moved by the given offsets. */
    public AABB move(double x, double y, double z) {
        return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    /** True when the two boxes overlap (touching faces do not count). */
    public boolean intersects(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_
                && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    /** True when the point lies inside the box. */
    public boolean contains(Vec3 p) {
        return p.f_82479_ >= f_82288_ && p.f_82479_ < f_82291_
                && p.f_82480_ >= f_82289_ && p.f_82480_ < f_82292_
                && p.f_82481_ >= f_82290_ && p.f_82481_ < f_82293_;
    }

    /**
     * clip: where the segment from -> to first enters the box through a face, or empty when it
     * misses. A segment starting inside the box enters no face, so it misses.
     */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] hit = entry(from, to);
        return hit == null ? Optional.empty() : Optional.of(pointAt(from, to, hit[0]));
    }

    /**
     * clip over several boxes offset to a block: the nearest face the segment enters, as a block
     * hit at pos, or null when it enters none.
     */
    public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
        double[] best = null;
        for (AABB box : boxes) {
            double[] hit = box.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).entry(from, to);
            if (hit != null && (best == null || hit[0] < best[0])) {
                best = hit;
            }
        }
        if (best == null) {
            return null;
        }
        return new BlockHitResult(pointAt(from, to, best[0]), faceOf((int) best[1], from, to), pos, false);
    }

    private static Vec3 pointAt(Vec3 from, Vec3 to, double t) {
        return from.m_82520_((to.f_82479_ - from.f_82479_) * t, (to.f_82480_ - from.f_82480_) * t,
                (to.f_82481_ - from.f_82481_) * t);
    }

    // The face entered on an axis is the one facing against the ray's direction.
    private static Direction faceOf(int axis, Vec3 from, Vec3 to) {
        if (axis == 0) {
            return to.f_82479_ > from.f_82479_ ? Direction.WEST : Direction.EAST;
        }
        if (axis == 1) {
            return to.f_82480_ > from.f_82480_ ? Direction.DOWN : Direction.UP;
        }
        return to.f_82481_ > from.f_82481_ ? Direction.NORTH : Direction.SOUTH;
    }

    /**
     * Slab method: {fraction 0..1 at which the segment enters, axis of the entered face}, or null
     * when it misses or starts inside.
     */
    private double[] entry(Vec3 from, Vec3 to) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] min = {f_82288_, f_82289_, f_82290_};
        double[] max = {f_82291_, f_82292_, f_82293_};
        double enter = 0.0;
        double exit = 1.0;
        int enterAxis = -1;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-7) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return null;
                }
                continue;
            }
            double t1 = (min[axis] - start[axis]) / delta[axis];
            double t2 = (max[axis] - start[axis]) / delta[axis];
            double near = Math.min(t1, t2);
            if (near > enter) {
                enter = near;
                enterAxis = axis;
            }
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) {
                return null;
            }
        }
        return enterAxis < 0 ? null : new double[] {enter, enterAxis};
    }

    @Override
    public String toString() {
        return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> ["
                + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
    }
}
