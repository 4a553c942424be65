// Plain stand-in of the host class net.minecraft.world.entity.EntityDimensions, written from the mod's calls.
package net.minecraft.world.entity;

// The width and height of an entity's bounding box in one pose.
public class EntityDimensions {
    public final float width;
    public final float height;

    public EntityDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
