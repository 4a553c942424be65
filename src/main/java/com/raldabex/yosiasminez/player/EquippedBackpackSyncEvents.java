/*
 * Sends the item type of a BackpackItem in inventory index 28 to clients through
 * SyncEquippedBackpackPacket. The periodic tick resends to the player and tracking clients only
 * when the item's registry id differs from the one last stored in the player's persistent data.
 * Start-tracking sends the target's backpack to the new watcher only. Login clears the stored id
 * and sends the current state straight to the player.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.item.BackpackItem;
import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncEquippedBackpackPacket;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Рюкзак из слота снаряжения отдельно синхронизируется по сети
 * с самим игроком и отслеживающими его клиентами.
 */
@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class EquippedBackpackSyncEvents {
    /**
     * Same index that EquipmentSlotMigrationEvents moves slot 18's contents into.
     */
    private static final int BACKPACK_INVENTORY_INDEX = 28;
    private static final String LAST_BACKPACK_KEY = "RaldabexLastRenderedBackpack";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        // The change check runs only when f_19797_ is divisible by 10.
        if (player.f_19797_ % 10 != 0) {
            return;
        }

        ItemStack backpack = getVisualBackpack(player);
        String currentId = getBackpackId(backpack);
        String lastId = player.getPersistentData().m_128461_(LAST_BACKPACK_KEY);

        // Comparison is by registry id string, so swapping two stacks of the same backpack item
        // sends nothing.
        if (currentId.equals(lastId)) {
            return;
        }

        // The id is stored before sending, so the next check compares against what was just
        // broadcast.
        player.getPersistentData().m_128359_(LAST_BACKPACK_KEY, currentId);
        ModMessages.sendToTrackingAndSelf(
                new SyncEquippedBackpackPacket(player.m_20148_(), backpack),
                player
        );
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer watcher)) {
            return;
        }

        if (!(event.getTarget() instanceof ServerPlayer target)) {
            return;
        }

        ModMessages.sendToPlayer(
                new SyncEquippedBackpackPacket(target.m_20148_(), getVisualBackpack(target)),
                watcher
        );
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Removing the key makes the next tick compare against a fresh value rather than one kept
        // from an earlier session.
        player.getPersistentData().m_128473_(LAST_BACKPACK_KEY);
        ModMessages.sendToPlayer(
                new SyncEquippedBackpackPacket(player.m_20148_(), getVisualBackpack(player)),
                player
        );
    }

    /**
     * Returns a new single-item stack of the same item, so only the item type is sent and the
     * slot's count and tag data are not. Anything that is not a BackpackItem is reported as
     * ItemStack.f_41583_.
     */
    private static ItemStack getVisualBackpack(ServerPlayer player) {
        ItemStack inventoryBackpack = player.m_150109_().m_8020_(BACKPACK_INVENTORY_INDEX);

        if (!(inventoryBackpack.m_41720_() instanceof BackpackItem)) {
            return ItemStack.f_41583_;
        }

        return new ItemStack(inventoryBackpack.m_41720_());
    }

    /**
     * An empty stack maps to "". Otherwise, the item's key from BuiltInRegistries.f_257033_ is
     * used.
     */
    private static String getBackpackId(ItemStack stack) {
        if (stack.m_41619_()) {
            return "";
        }

        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return id.toString();
    }

    private EquippedBackpackSyncEvents() {
    }
}
