/*
 * Sharpening stone that stays in the crafting grid after each craft, gaining one damage point
 * until it reaches its maximum.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SharpeningStoneItem extends Item {

    public SharpeningStoneItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        ItemStack remainingStone = stack.m_41777_();
        remainingStone.m_41764_(1);
        // Damage rises before the check. If m_41776_() is 4, damage 3 becomes 4 and the stone
        // turns into ItemStack.f_41583_. With a maximum of 0 the first craft already removes it.
        remainingStone.m_41721_(remainingStone.m_41773_() + 1);
        if (remainingStone.m_41773_() >= remainingStone.m_41776_()) return ItemStack.f_41583_;
        return remainingStone;
    }
}
