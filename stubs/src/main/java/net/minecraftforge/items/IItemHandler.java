// Plain stand-in of the host class net.minecraftforge.items.IItemHandler, written from the mod's calls.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/** A numbered set of item slots. */
public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** Puts (part of) a stack into a slot; returns what did not fit. simulate: change nothing. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Takes up to amount items out of a slot; returns them. simulate: change nothing. */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
