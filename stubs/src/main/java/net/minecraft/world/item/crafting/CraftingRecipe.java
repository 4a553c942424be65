// Plain stand-in of the host class net.minecraft.world.item.crafting.CraftingRecipe, written from the mod's calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

/** A recipe made in a crafting grid. */
public interface CraftingRecipe extends Recipe<CraftingContainer> {
    @Override
    default RecipeType<?> getType() {
        return RecipeType.f_44107_;
    }

    CraftingBookCategory category();
}
