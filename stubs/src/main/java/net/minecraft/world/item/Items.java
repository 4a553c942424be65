// Plain stand-in of the host class net.minecraft.world.item.Items, written from the mod's calls.
package net.minecraft.world.item;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

/**
 * The vanilla items the mod names, each under its minecraft:* id. The ids are kept here, since
 * vanilla items are not registered through Forge's RegisterEvent.
 */
public final class Items {
    private static final Map<ResourceLocation, Item> BY_ID = new LinkedHashMap<>();
    private static final Map<Item, ResourceLocation> IDS = new IdentityHashMap<>();

    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /** APPLE */
    public static final Item f_42410_ = register("apple", food(4, 0.3F));
    /** STICK */
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    /** BREAD */
    public static final Item f_42406_ = register("bread", food(5, 0.6F));
    /** BUCKET */
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    /** LEATHER */
    public static final Item f_42454_ = register("leather", new Item(new Item.Properties()));
    /** CARROT */
    public static final Item f_42619_ = register("carrot", food(3, 0.6F));
    /** POTATO */
    public static final Item f_42620_ = register("potato", food(1, 0.3F));
    /** BAKED_POTATO */
    public static final Item f_42674_ = register("baked_potato", food(5, 0.6F));
    /** BEETROOT */
    public static final Item f_42732_ = register("beetroot", food(1, 0.6F));
    /** SWEET_BERRIES */
    public static final Item f_42780_ = register("sweet_berries", food(2, 0.1F));

    private Items() {
    }

    /** The vanilla item under an id, or null. */
    @Nullable
    public static Item byId(ResourceLocation id) {
        return BY_ID.get(id);
    }

    /** The id of a vanilla item, or null for any other item. */
    @Nullable
    public static ResourceLocation idOf(Item item) {
        return IDS.get(item);
    }

    /** Every vanilla item by id, in registration order. */
    public static Map<ResourceLocation, Item> all() {
        return Collections.unmodifiableMap(BY_ID);
    }

    private static Item food(int nutrition, float saturation) {
        return new Item(new Item.Properties().m_41489_(
                new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_()));
    }

    private static Item register(String path, Item item) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        BY_ID.put(id, item);
        IDS.put(item, id);
        return item;
    }
}
