/*
 * Syncs a PlateCarrierItem in inventory index 27 to clients through SyncEquippedVestPacket,
 * following the backpack pattern. Every tenth f_19797_ value, a packet goes to the player and
 * tracking clients when the registry id differs from the one stored under KEY. New watchers and
 * logging-in players get the current vest directly. Only the item type is sent, as a new
 * single-item stack.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.item.PlateCarrierItem;
import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncEquippedVestPacket;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Аналог EquippedFaceSyncEvents для плита-керриера в слоте 27. */
@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class EquippedVestSyncEvents {
    /**
     * Index 27 is also the target that EquipmentSlotMigrationEvents moves slot 21 into.
     */
    private static final int SLOT = 27;
    private static final String KEY = "RaldabexLastRenderedVest";

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        if (player.f_19797_ % 10 != 0) return;

        ItemStack vest = getVestItem(player);
        String currentId = getItemId(vest);
        String oldId = player.getPersistentData().m_128461_(KEY);
        // A resend happens only when the registry id changes. A different stack of the same vest
        // item is not resent.
        if (currentId.equals(oldId)) return;

        player.getPersistentData().m_128359_(KEY, currentId);
        ModMessages.sendToTrackingAndSelf(new SyncEquippedVestPacket(player.m_20148_(), vest), player);
    }

    @SubscribeEvent
    public static void tracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer watcher)) return;
        if (!(event.getTarget() instanceof ServerPlayer target)) return;
        ModMessages.sendToPlayer(new SyncEquippedVestPacket(target.m_20148_(), getVestItem(target)), watcher);
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Clearing KEY makes the first tick after login compare against a fresh value.
        player.getPersistentData().m_128473_(KEY);
        ModMessages.sendToPlayer(new SyncEquippedVestPacket(player.m_20148_(), getVestItem(player)), player);
    }

    private static ItemStack getVestItem(ServerPlayer player) {
        ItemStack stack = player.m_150109_().m_8020_(SLOT);
        // A non-PlateCarrierItem slot is reported as ItemStack.f_41583_, and its id becomes "".
        return stack.m_41720_() instanceof PlateCarrierItem ? new ItemStack(stack.m_41720_()) : ItemStack.f_41583_;
    }

    private static String getItemId(ItemStack stack) {
        return stack.m_41619_() ? "" : BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
    }
}
