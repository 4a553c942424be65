/*
 * Mirrors the backpack sync for a FaceGearItem in inventory index 31, using
 * SyncEquippedFacePacket. Every tenth f_19797_ value, the face item's registry id is compared with
 * the last one stored in persistent data, and a packet goes to the player and tracking clients
 * only on a change. A new watcher gets the target's face item directly, and login clears the
 * stored id before sending to the player.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.item.FaceGearItem;
import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncEquippedFacePacket;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Синхронизирует предмет из слота лица с самим игроком и отслеживающими его клиентами.
 * Отправляется копия ItemStack из слота.
 */
@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class EquippedFaceSyncEvents {
    private static final int FACE_INVENTORY_INDEX = 31;
    private static final String LAST_RENDERED_FACE_KEY = "RaldabexLastRenderedFaceItem";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        // The change check runs only when f_19797_ is divisible by 10.
        if (player.f_19797_ % 10 != 0) {
            return;
        }

        ItemStack faceItem = getFaceItem(player);
        String currentId = getItemId(faceItem);
        String oldId = player.getPersistentData().m_128461_(LAST_RENDERED_FACE_KEY);

        // Only the item id is compared, so a change limited to the stack's tag data on the same
        // item is not resent by this tick.
        if (currentId.equals(oldId)) {
            return;
        }

        player.getPersistentData().m_128359_(LAST_RENDERED_FACE_KEY, currentId);
        ModMessages.sendToTrackingAndSelf(
                new SyncEquippedFacePacket(player.m_20148_(), faceItem),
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
                new SyncEquippedFacePacket(target.m_20148_(), getFaceItem(target)),
                watcher
        );
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Clearing the key makes the first tick after login compare against a fresh value.
        player.getPersistentData().m_128473_(LAST_RENDERED_FACE_KEY);
        ModMessages.sendToPlayer(
                new SyncEquippedFacePacket(player.m_20148_(), getFaceItem(player)),
                player
        );
    }

    /**
     * Unlike the backpack and vest versions, this sends an m_41777_ copy of the whole slot stack
     * instead of a bare new ItemStack of the item. A non-FaceGearItem slot yields
     * ItemStack.f_41583_.
     */
    private static ItemStack getFaceItem(ServerPlayer player) {
        ItemStack inventoryFaceGear = player.m_150109_().m_8020_(FACE_INVENTORY_INDEX);

        if (!(inventoryFaceGear.m_41720_() instanceof FaceGearItem)) {
            return ItemStack.f_41583_;
        }

        return inventoryFaceGear.m_41777_();
    }

    /**
     * An empty stack maps to "". Otherwise, the item's key from BuiltInRegistries.f_257033_ is
     * used.
     */
    private static String getItemId(ItemStack stack) {
        if (stack.m_41619_()) {
            return "";
        }

        return BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
    }

    private EquippedFaceSyncEvents() {
    }
}
