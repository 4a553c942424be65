/*
 * Wears down a backpack stored at a fixed inventory index, once every twenty ticks on the server,
 * but only while the backpack holds at least one item. Each check rebuilds the item handler from
 * the stack and then does one of two things. Usually it adds one to the stack's m_41773_ value.
 * When that step would reach m_41776_, dropContents hands every stored stack to the player, the
 * slot is cleared and a chat message is sent.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.item.BackpackItem;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class BackpackDurabilityEvents {
    /**
     * Any item other than a BackpackItem at this index makes the tick do nothing.
     */
    private static final int BACKPACK_SLOT = 28;

    private BackpackDurabilityEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        // Only ticks where f_19797_ is a multiple of 20, such as 0, 20 or 40, go on.
        if (player.f_19797_ % 20 != 0) {
            return;
        }

        ItemStack backpack = player.m_150109_().m_8020_(BACKPACK_SLOT);
        if (!(backpack.m_41720_() instanceof BackpackItem backpackItem)) {
            return;
        }

        ItemStackHandler contents = BackpackItem.createHandler(backpack, backpackItem.getSlotCount());
        // An empty backpack is never worn, so a pack that is not in use keeps its current value.
        if (isEmpty(contents)) {
            return;
        }

        // The check comes before the increment. With a limit of 100 and a current value of 99, 99
        // + 1 >= 100, so the pack is removed instead of being set to 100.
        if (backpack.m_41773_() + 1 >= backpack.m_41776_()) {
            dropContents(player, contents);
            player.m_150109_().m_6836_(BACKPACK_SLOT, ItemStack.f_41583_);
            player.m_150109_().m_6596_();
            player.f_36096_.m_38946_();
            player.m_213846_(Component.m_237113_("Рюкзак полностью износился, а его содержимое выпало рядом."));
            return;
        }

        backpack.m_41721_(backpack.m_41773_() + 1);
        player.m_150109_().m_6596_();
    }

    private static boolean isEmpty(ItemStackHandler contents) {
        for (int i = 0; i < contents.getSlots(); i++) {
            if (!contents.getStackInSlot(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    private static void dropContents(ServerPlayer player, ItemStackHandler contents) {
        for (int i = 0; i < contents.getSlots(); i++) {
            ItemStack stack = contents.getStackInSlot(i);
            if (stack.m_41619_()) {
                continue;
            }

            player.m_19983_(stack.m_41777_());
            contents.setStackInSlot(i, ItemStack.f_41583_);
        }
    }
}
