/*
 * Fills an empty canteen into a full dirty one. Use starts only when isLookingAtWater finds a
 * block whose fluid matches FluidTags.f_13131_ within reach 5.0. The same check runs again when
 * the 200-long use ends. The result is a CANTEEN_DIRTY stack with MAX_SIPS, built through
 * CanteenItem.createFilled.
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

public class EmptyCanteenItem extends Item {
    public EmptyCanteenItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 200;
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

        // Checked again because the player can look away during the long fill; in that case the
        // empty canteen is returned unchanged.
        if (!isLookingAtWater(player, world)) {
            return stack;
        }

        // Built before the flag branch because both branches return it; only the second one also
        // shrinks the held empty canteen.
        ItemStack dirtyCanteen = CanteenItem.createFilled(ModItems.CANTEEN_DIRTY.get(), CanteenItem.MAX_SIPS);
        if (player.m_150110_().f_35937_) {
            return dirtyCanteen;
        }

        stack.m_41774_(1);
        return dirtyCanteen;
    }

    private boolean isLookingAtWater(Player player, Level world) {
        // Reach is 5.0 from the player; any result that is not a block hit counts as no water.
        HitResult hit = player.m_19907_(5.0, 0.0f, true);
        if (!(hit instanceof BlockHitResult blockHit)) {
            return false;
        }
        return world.m_6425_(blockHit.m_82425_()).m_205070_(FluidTags.f_13131_);
    }
}
