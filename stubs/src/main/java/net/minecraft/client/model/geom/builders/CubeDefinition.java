// Plain stand-in of the host class net.minecraft.client.model.geom.builders.CubeDefinition, written from the mod's calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

/**
 * One box as declared by a CubeListBuilder: texture offset, corner, size and growth.
 */
public final class CubeDefinition {
    public final int u;
    public final int v;
    public final float x;
    public final float y;
    public final float z;
    public final float width;
    public final float height;
    public final float depth;
    public final CubeDeformation grow;

    CubeDefinition(int u, int v, float x, float y, float z, float width, float height, float depth,
                   CubeDeformation grow) {
        this.u = u;
        this.v = v;
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.grow = grow;
    }

    /** The baked box, grown on every side. */
    public ModelPart.Cube bake() {
        return new ModelPart.Cube(u, v,
                x - grow.growX, y - grow.growY, z - grow.growZ,
                x + width + grow.growX, y + height + grow.growY, z + depth + grow.growZ);
    }
}
