// Plain stand-in of the host class net.minecraft.core.Direction, written from the mod's calls.
package net.minecraft.core;

/** The six block faces. */
public enum Direction {
    DOWN,
    UP,
    NORTH,
    SOUTH,
    WEST,
    EAST
}
