/*
 * Food that leaves an empty can behind. It runs the normal Item m_5922_ handling first, then gives
 * players a fresh single EMPTY_CAN unless m_150110_().f_35937_ is set.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class OpenCanFoodItem extends Item {

    public OpenCanFoodItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Super runs first so its handling of the stack still happens. Its returned stack is kept
        // only for non-players or when f_35937_ is set.
        ItemStack result = super.m_5922_(stack, level, livingEntity);
        if (livingEntity instanceof Player player && !player.m_150110_().f_35937_) {
            return new ItemStack(ModItems.EMPTY_CAN.get());
        }
        return result;
    }
}
