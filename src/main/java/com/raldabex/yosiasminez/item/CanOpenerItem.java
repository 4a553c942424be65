package com.raldabex.yosiasminez.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Can Opener item - used in crafting and deteriorates when consumed in a recipe.
 */
public class CanOpenerItem extends Item {

    public CanOpenerItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true; // Can opener is always returned from crafting recipes
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        // Each crafting consumption adds 1 damage point
        ItemStack remainingOpener = stack.m_41777_();
        // The copy is cut to one item, so a stacked input gives back a single opener.
        remainingOpener.m_41764_(1);
        // Damage 0 of max 10 comes back at 1. From damage 9 it reaches 10 and nothing is returned.
        remainingOpener.m_41721_(remainingOpener.m_41773_() + 1);

        // If it would break, return empty instead
        if (remainingOpener.m_41773_() >= remainingOpener.m_41776_()) {
            return ItemStack.f_41583_;
        }

        return remainingOpener;
    }
}
