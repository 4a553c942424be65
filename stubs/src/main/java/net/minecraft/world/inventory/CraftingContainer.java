// Plain stand-in of the host class net.minecraft.world.inventory.CraftingContainer, written from the mod's calls.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A crafting grid. */
public interface CraftingContainer extends Container {
    int getWidth();

    int getHeight();

    /** The grid's stacks, row by row. */
    List<ItemStack> getItems();
}
