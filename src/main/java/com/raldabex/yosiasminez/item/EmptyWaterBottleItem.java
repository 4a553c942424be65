/*
 * Fills an empty bottle into a DIRTY_WATER_BOTTLE, which DrinkItem treats as a cholera source when
 * drunk. Use starts only when isLookingAtWater sees a block with FluidTags.f_13131_ fluid within
 * 5.0. After the 120-long use, the check runs again before any item changes.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class EmptyWaterBottleItem extends Item {
    public EmptyWaterBottleItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 120;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!isLookingAtWater(player, world)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level world, LivingEntity entity) {
        if (!(entity instanceof Player player)) {
            return stack;
        }

        // Looking away before the use completes cancels the fill and keeps the empty bottle in
        // hand.
        if (!isLookingAtWater(player, world)) {
            return stack;
        }

        // With this flag set, a filled bottle is still returned but the held stack is not shrunk.
        if (player.m_150110_().f_35937_) {
            return new ItemStack(ModItems.DIRTY_WATER_BOTTLE.get());
        }

        stack.m_41774_(1);
        return new ItemStack(ModItems.DIRTY_WATER_BOTTLE.get());
    }

    private boolean isLookingAtWater(Player player, Level world) {
        // Anything other than a BlockHitResult, such as a miss, is treated as not looking at
        // water.
        HitResult hit = player.m_19907_(5.0, 0.0f, true);
        if (!(hit instanceof BlockHitResult blockHit)) {
            return false;
        }
        return world.m_6425_(blockHit.m_82425_()).m_205070_(FluidTags.f_13131_);
    }
}
