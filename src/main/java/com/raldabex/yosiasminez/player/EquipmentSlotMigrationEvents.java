/*
 * Runs once per server player, at the END phase of a tick, to move six inventory indices (17–22)
 * to new indices (27–32). A migration flag is checked in both the root persistent data and its
 * persisted subtag. After the moves, the flag is written to the subtag, so later ticks return
 * immediately. The flag is set whether or not each move happened, so a move blocked by an occupied
 * target is never retried.
 */
package com.raldabex.yosiasminez.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Однократно переносит предметы снаряжения из старых индексов инвентаря в новые.
 * Если новый слот уже занят, предмет остаётся на старом месте.
 */
@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class EquipmentSlotMigrationEvents {

    private static final String MIGRATION_KEY = "YosiaClothingPocketMigrationV1";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END
                || !(event.player instanceof ServerPlayer player)
                || player.getPersistentData().m_128471_(MIGRATION_KEY)
                || player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG).m_128471_(MIGRATION_KEY)) {
            return;
        }

        Inventory inventory = player.m_150109_();
        // Sources 17–22 and targets 27–32 do not overlap, so the order of these six moves does not
        // change the result. For example, 21 goes to 27 and 17 goes to 28.
        moveIfPossible(inventory, 21, 27);
        moveIfPossible(inventory, 17, 28);
        moveIfPossible(inventory, 18, 29);
        moveIfPossible(inventory, 19, 30);
        moveIfPossible(inventory, 20, 31);
        moveIfPossible(inventory, 22, 32);

        // Kept in the persisted subtag, so the flag is carried over to the player after a respawn.
        CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        persisted.m_128379_(MIGRATION_KEY, true);
        // Writes the subtag back under Player.PERSISTED_NBT_TAG so the flag is stored in the
        // player's persistent data.
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
        inventory.m_6596_();
    }

    /**
     * Moves only when the old slot holds something and the new slot is empty. For example, a stack
     * in 21 with 27 empty ends up in 27, leaving 21 empty. If 27 is occupied, both slots keep
     * their contents.
     */
    private static void moveIfPossible(Inventory inventory, int oldSlot, int newSlot) {
        ItemStack old = inventory.m_8020_(oldSlot);
        if (old.m_41619_()) return;
        if (inventory.m_8020_(newSlot).m_41619_()) {
            inventory.m_6836_(newSlot, old.m_41777_());
            inventory.m_6836_(oldSlot, ItemStack.f_41583_);
        }
    }

    private EquipmentSlotMigrationEvents() {}
}
