// Plain stand-in of the host class net.minecraft.world.entity.Pose, written from the mod's calls.
package net.minecraft.world.entity;

// The body pose of an entity; it sets the entity's size.
public enum Pose {
    STANDING,
    SWIMMING,
    CROUCHING
}
