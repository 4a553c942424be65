package com.raldabex.yosiasminez.medicine;

import com.raldabex.yosiasminez.HostTest;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** A player right-clicks with a medical item in the main hand and holds it for its use duration. */
abstract class MedicineHostTest extends HostTest {
    protected static ItemStack hold(ServerPlayer who, ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        who.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** Right-click, then hold for the item's whole use duration; returns the right-click's result. */
    protected InteractionResult useFully(ServerPlayer who) {
        int duration = who.m_21205_().m_41779_();
        InteractionResult result = who.useItem(InteractionHand.MAIN_HAND);
        if (who.m_6117_()) {
            tick(duration);
        }
        return result;
    }

    protected ItemStack hand() {
        return player.m_21205_();
    }
}
