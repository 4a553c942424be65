// Plain stand-in of the host class net.minecraft.world.item.ItemDisplayContext, written from the mod's calls.
package net.minecraft.world.item;

/** Where an item is drawn (hand, head, GUI, ...). */
public enum ItemDisplayContext {
    NONE
}
