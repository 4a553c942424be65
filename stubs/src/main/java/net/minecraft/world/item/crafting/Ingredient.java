// Plain stand-in of the host class net.minecraft.world.item.crafting.Ingredient, written from the mod's calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** A recipe input: any one of a list of items. */
public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY: accepts only the empty stack. */
    public static final Ingredient f_43901_ = new Ingredient(List.of());

    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = List.copyOf(items);
    }

    public static Ingredient of(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike item : items) {
            list.add(item.asItem());
        }
        return list.isEmpty() ? f_43901_ : new Ingredient(list);
    }

    /** Reads {"item": "ns:path"} or an array of such objects. Item tags are not supported. */
    public static Ingredient fromJson(JsonElement json) {
        List<Item> list = new ArrayList<>();
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.isEmpty()) {
                throw new JsonParseException("Item array cannot be empty, at least one item must be defined");
            }
            for (JsonElement element : array) {
                list.add(itemFromJson(element.getAsJsonObject()));
            }
        } else if (json.isJsonObject()) {
            list.add(itemFromJson(json.getAsJsonObject()));
        } else {
            throw new JsonParseException("Expected item to be object or array of objects");
        }
        return new Ingredient(list);
    }

    private static Item itemFromJson(JsonObject json) {
        if (json.has("tag")) {
            throw new JsonParseException("Item tags are not supported: " + json.get("tag").getAsString());
        }
        if (!json.has("item")) {
            throw new JsonParseException("An ingredient entry needs an 'item'");
        }
        return itemById(json.get("item").getAsString());
    }

    /** The item registered under an id; unknown ids are an error. */
    static Item itemById(String id) {
        Item item = BuiltInRegistries.f_257033_.get(new ResourceLocation(id));
        if (item == null) {
            throw new JsonParseException("Unknown item '" + id + "'");
        }
        return item;
    }

    /** True for a stack of one of the items (for EMPTY: an empty stack). */
    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (items.isEmpty()) {
            return stack.m_41619_();
        }
        return !stack.m_41619_() && items.contains(stack.m_41720_());
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** One stack of each accepted item. */
    public ItemStack[] getItems() {
        return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }
}
