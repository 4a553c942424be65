// Plain stand-in of the host class net.minecraft.world.InteractionHand, written from the mod's calls.
package net.minecraft.world;

/** The hand a player acts with. */
public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
