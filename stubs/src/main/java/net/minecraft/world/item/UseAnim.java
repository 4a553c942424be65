// Plain stand-in of the host class net.minecraft.world.item.UseAnim, written from the mod's calls.
package net.minecraft.world.item;

/** How a player holds an item while using it. */
public enum UseAnim {
    NONE,
    DRINK,
    BOW
}
