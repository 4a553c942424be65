/*
 * A single-stack kit built with m_41503_(5); consumeOneUse hands back a one-item kit with one more
 * use spent.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LeatherworkingKitItem extends Item {
    public LeatherworkingKitItem(Properties properties) {
        super(properties.m_41487_(1).m_41503_(5));
    }

    public static ItemStack consumeOneUse(ItemStack original) {
        ItemStack result = original.m_41777_();
        result.m_41764_(1);
        // Example: with m_41776_ at 5, a kit at 4 gives 4 + 1 >= 5, so ItemStack.f_41583_ is
        // returned instead of a kit at 5.
        if (result.m_41773_() + 1 >= result.m_41776_()) {
            return ItemStack.f_41583_;
        }
        result.m_41721_(result.m_41773_() + 1);
        return result;
    }
}
