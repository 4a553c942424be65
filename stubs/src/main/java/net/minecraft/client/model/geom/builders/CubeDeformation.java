// Plain stand-in of the host class net.minecraft.client.model.geom.builders.CubeDeformation, written from the mod's calls.
package net.minecraft.client.model.geom.builders;

/**
 * How far a box is grown on each side, in pixels.
 */
public class CubeDeformation {
    public final float growX;
    public final float growY;
    public final float growZ;

    public CubeDeformation(float grow) {
        this.growX = grow;
        this.growY = grow;
        this.growZ = grow;
    }
}
