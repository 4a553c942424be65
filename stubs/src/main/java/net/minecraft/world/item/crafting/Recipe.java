// Plain stand-in of the host class net.minecraft.world.item.crafting.Recipe, written from the mod's calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A recipe over a container of kind C. The container methods take a plain Container, as the mod's
 * recipes declare them (the real host's generic signatures erase to these).
 */
public interface Recipe<C extends Container> {
    /** matches */
    boolean m_5818_(Container container, Level level);

    /** assemble: the crafted stack for the container's contents. */
    ItemStack m_5874_(Container container, RegistryAccess access);

    /** canCraftInDimensions */
    boolean m_8004_(int width, int height);

    /** getRemainingItems: per slot, the Forge crafting remainder of its stack, else empty. */
    default NonNullList<ItemStack> m_7457_(Container container) {
        NonNullList<ItemStack> remainders = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int slot = 0; slot < remainders.size(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.hasCraftingRemainingItem()) {
                remainders.set(slot, stack.getCraftingRemainingItem());
            }
        }
        return remainders;
    }

    /** getSerializer */
    RecipeSerializer<?> m_7707_();

    /** The recipe's id (the JSON file's location). */
    ResourceLocation getId();

    RecipeType<?> getType();
}
