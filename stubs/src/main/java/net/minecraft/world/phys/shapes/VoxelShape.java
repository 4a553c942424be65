// Plain stand-in of the host class net.minecraft.world.phys.shapes.VoxelShape, written from the mod's calls.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

/** A block's shape: boxes in block-local coordinates (0..1). */
public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** The empty shape (air, fluids). */
    public static VoxelShape empty() {
        return new VoxelShape(List.of());
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }
}
