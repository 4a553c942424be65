// Plain stand-in of the host class net.minecraft.world.item.crafting.RecipeType, written from the mod's calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

/** A kind of recipe (crafting, smelting, ...), compared by identity. */
public final class RecipeType<T extends Recipe<?>> {
    /** CRAFTING */
    public static final RecipeType<CraftingRecipe> f_44107_ = new RecipeType<>("minecraft:crafting");
    /** SMELTING */
    public static final RecipeType<Recipe<Container>> f_44108_ = new RecipeType<>("minecraft:smelting");

    private final String id;

    private RecipeType(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
