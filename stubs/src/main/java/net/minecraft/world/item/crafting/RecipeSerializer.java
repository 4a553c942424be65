// Plain stand-in of the host class net.minecraft.world.item.crafting.RecipeSerializer, written from the mod's calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/** Reads recipes of one kind from their JSON. */
public interface RecipeSerializer<T extends Recipe<?>> {
    /** minecraft:crafting_shapeless */
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = new ShapelessRecipe.Serializer();

    /** Builds the recipe with the given id from its JSON object. */
    T fromJson(ResourceLocation id, JsonObject json);
}
