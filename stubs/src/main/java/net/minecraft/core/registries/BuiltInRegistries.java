// Plain stand-in of the host class net.minecraft.core.registries.BuiltInRegistries, written from the mod's calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/** The built-in registries; items are the vanilla items plus Forge's item registry. */
public final class BuiltInRegistries {
    /** ITEM */
    public static final Registry<Item> f_257033_ = new Registry<>() {
        @Override
        public ResourceLocation m_7981_(Item item) {
            ResourceLocation vanilla = Items.idOf(item);
            return vanilla != null ? vanilla : ForgeRegistries.ITEMS.getKey(item);
        }

        @Override
        public Item get(ResourceLocation id) {
            Item vanilla = Items.byId(id);
            return vanilla != null ? vanilla : ForgeRegistries.ITEMS.getValue(id);
        }
    };

    private BuiltInRegistries() {
    }
}
