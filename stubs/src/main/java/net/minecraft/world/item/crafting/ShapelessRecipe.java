// Plain stand-in of the host class net.minecraft.world.item.crafting.ShapelessRecipe, written from the mod's calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** minecraft:crafting_shapeless: each ingredient once, anywhere in the grid, nothing else. */
public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final CraftingBookCategory category;
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    /**
     * The group is accepted but not stored, unlike the game, which keeps it for the recipe book.
     */
    public ShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result,
                           NonNullList<Ingredient> ingredients) {
        this.id = id;
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override
    public ResourceLocation getId() {
        return id;
    }

    @Override
    public CraftingBookCategory category() {
        return category;
    }

    /** Every non-empty slot (one item each, whatever its count) is used by exactly one ingredient. */
    @Override
    public boolean m_5818_(Container container, Level level) {
        List<ItemStack> inputs = new ArrayList<>();
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (!stack.m_41619_()) {
                inputs.add(stack);
            }
        }
        return inputs.size() == ingredients.size() && assign(inputs, 0, new boolean[inputs.size()]);
    }

    /** Tries to give ingredient index (and the ones after it) each a distinct unused input. */
    private boolean assign(List<ItemStack> inputs, int index, boolean[] used) {
        if (index == ingredients.size()) {
            return true;
        }
        Ingredient ingredient = ingredients.get(index);
        for (int i = 0; i < inputs.size(); i++) {
            if (!used[i] && ingredient.test(inputs.get(i))) {
                used[i] = true;
                if (assign(inputs, index + 1, used)) {
                    return true;
                }
                used[i] = false;
            }
        }
        return false;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width * height >= ingredients.size();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.SHAPELESS_RECIPE;
    }

    /** Reads "group", "category", "ingredients" (1 to 9) and "result" ({"item", "count"}). */
    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        @Override
        public ShapelessRecipe fromJson(ResourceLocation id, JsonObject json) {
            String group = json.has("group") ? json.get("group").getAsString() : "";
            String category = json.has("category") ? json.get("category").getAsString() : "misc";
            if (!json.has("ingredients")) {
                throw new JsonParseException("Missing ingredients");
            }
            JsonArray array = json.getAsJsonArray("ingredients");
            NonNullList<Ingredient> ingredients = NonNullList.create();
            for (JsonElement element : array) {
                Ingredient ingredient = Ingredient.fromJson(element);
                if (!ingredient.isEmpty()) {
                    ingredients.add(ingredient);
                }
            }
            if (ingredients.isEmpty()) {
                throw new JsonParseException("No ingredients for shapeless recipe");
            }
            if (ingredients.size() > 9) {
                throw new JsonParseException("Too many ingredients for shapeless recipe");
            }
            if (!json.has("result")) {
                throw new JsonParseException("Missing result");
            }
            JsonObject resultJson = json.getAsJsonObject("result");
            int count = resultJson.has("count") ? resultJson.get("count").getAsInt() : 1;
            // Only "item" and "count" of the result are read here, whereas Forge's serializer in
            // the game also reads an "nbt" tag onto the result stack.
            ItemStack result = new ItemStack(Ingredient.itemById(resultJson.get("item").getAsString()), count);
            return new ShapelessRecipe(id, group, CraftingBookCategory.byName(category), result, ingredients);
        }
    }
}
