// Plain stand-in of the host class net.minecraft.world.level.block.RenderShape, written from the mod's calls.
package net.minecraft.world.level.block;

/** How a block is drawn. */
public enum RenderShape {
    MODEL
}
