/*
 * Shared helpers the recipe classes use to fill remainder lists. Each helper takes the stack from
 * a grid slot and returns what should remain there, or ItemStack.f_41583_ once the item is used
 * up.
 */
package com.raldabex.yosiasminez.recipe;

import com.raldabex.yosiasminez.item.LeatherworkingKitItem;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.item.SewingKitItem;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

final class CraftingToolUtil {
    private CraftingToolUtil() {
    }

    /**
     * Delegates to SewingKitItem.consumeOneUse; the recipes put whatever it returns into the kit's
     * slot.
     */
    static ItemStack consumeSewingKit(ItemStack stack) {
        return SewingKitItem.consumeOneUse(stack);
    }

    static ItemStack consumeLeatherworkingKit(ItemStack stack) {
        return LeatherworkingKitItem.consumeOneUse(stack);
    }

    /**
     * Works on a one-count copy. The result is ItemStack.f_41583_ if m_41763_ is false for the
     * copy, or if one more step would reach m_41776_. Example: with an m_41776_ of 100, an
     * m_41773_ of 98 becomes 99 and is kept, while at 99 the next value would be 100, so nothing
     * is returned.
     */
    static ItemStack damageCuttingTool(ItemStack stack) {
        ItemStack result = stack.m_41777_();
        result.m_41764_(1);
        if (!result.m_41763_()) {
            return ItemStack.f_41583_;
        }
        if (result.m_41773_() + 1 >= result.m_41776_()) {
            return ItemStack.f_41583_;
        }
        result.m_41721_(result.m_41773_() + 1);
        return result;
    }

    /**
     * Only IODINE (10 uses) and HYDROGEN_PEROXIDE (30 uses) qualify; any other item yields
     * ItemStack.f_41583_.
     */
    static ItemStack consumeAntisepticUse(ItemStack stack) {
        ItemStack result = stack.m_41777_();
        result.m_41764_(1);
        int maximumUses;
        if (stack.m_150930_(ModItems.IODINE.get())) {
            maximumUses = 10;
        } else if (stack.m_150930_(ModItems.HYDROGEN_PEROXIDE.get())) {
            maximumUses = 30;
        } else {
            return ItemStack.f_41583_;
        }

        // Example for IODINE: a stored Uses of 8 becomes 9 and is written back. A stored 9 becomes
        // 10, which reaches the limit, so the item is not returned.
        int used = result.m_41784_().m_128451_("Uses") + 1;
        if (used >= maximumUses) {
            return ItemStack.f_41583_;
        }
        result.m_41784_().m_128405_("Uses", used);
        return result;
    }

    /**
     * A list sized to the grid with every entry ItemStack.f_41583_. Callers overwrite only the
     * slots that keep something.
     */
    static NonNullList<ItemStack> emptyRemainders(CraftingContainer container) {
        return NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
    }
}
