// Plain stand-in of the host class com.mojang.blaze3d.vertex.PoseStack, written from the mod's calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * A stack of transforms. Each entry is a 4x4 matrix; push copies the top, pop drops it.
 */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f()));
    }

    /** pushPose: puts a copy of the current pose on top. */
    public void m_85836_() {
        poses.addLast(new Pose(new Matrix4f(last().pose())));
    }

    /** popPose: drops the top pose. */
    public void m_85849_() {
        if (poses.size() == 1) {
            throw new IllegalStateException("popPose without a matching pushPose");
        }
        poses.removeLast();
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        last().pose().translate((float) x, (float) y, (float) z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        last().pose().scale(x, y, z);
    }

    /** mulPose: rotates the current pose. */
    public void m_252781_(Quaternionf rotation) {
        last().pose().rotate(rotation);
    }

    /** The current pose (host-internal). */
    public Pose last() {
        return poses.getLast();
    }

    /** True when only the base pose is left, so every push was popped (host-internal). */
    public boolean clear() {
        return poses.size() == 1;
    }

    /** One entry of the stack. */
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f pose() {
            return pose;
        }
    }
}
