/*
 * A refillable drink whose remaining sips are kept in the stack's tag under "Sips". A finished use
 * by a ServerPlayer adds water to the stats capability, exposes the player to cholera if the
 * canteen is dirty, and syncs the stats to the client. It then lowers the sip count and swaps in
 * CANTEEN_EMPTY once the count runs out. getSips and setSips clamp every read and write to
 * 0..MAX_SIPS, and EmptyCanteenItem reuses them through createFilled.
 */
package com.raldabex.yosiasminez.item;

import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncPlayerStatsPacket;
import com.raldabex.yosiasminez.player.PlayerStatsProvider;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class CanteenItem extends Item {
    public static final int MAX_SIPS = 3;
    public static final float WATER_PER_SIP = 550.0f;

    private static final String SIPS_KEY = "Sips";

    /**
     * Fixed per registered item; when true, every sip calls exposeToCholera, not just the first
     * one.
     */
    private final boolean dirty;

    public CanteenItem(Properties properties, boolean dirty) {
        super(properties);
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // A canteen with zero sips returns through m_19100_ without ever calling m_6672_.
        if (getSips(stack) <= 0) {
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

        int currentSips = getSips(stack);
        if (currentSips <= 0) {
            return new ItemStack(ModItems.CANTEEN_EMPTY.get());
        }

        if (!world.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                // With cholera, no water and no further exposure are applied, but the sync packet
                // is still sent.
                if (!stats.hasCholera()) {
                    stats.setWater(stats.getWater() + WATER_PER_SIP);
                    if (dirty) {
                        stats.exposeToCholera();
                    }
                }
                ModMessages.sendToPlayer(new SyncPlayerStatsPacket(
                        stats.getBlood(),
                        stats.getWater(),
                        stats.getEnergy(),
                        stats.getTemperature(),
                        stats.getBleedingWounds()
                ), serverPlayer);
            });
        }

        // When this flag is set, the water has already been granted but the sip count stays
        // unchanged.
        if (player.m_150110_().f_35937_) {
            return stack;
        }

        // Example: 3 sips leaves 2 written back, while 1 sip reaches 0 and is replaced by an empty
        // canteen instead of being stored as 0.
        int remainingSips = currentSips - 1;
        if (remainingSips <= 0) {
            return new ItemStack(ModItems.CANTEEN_EMPTY.get());
        }

        setSips(stack, remainingSips);
        return stack;
    }

    public static int getSips(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag or no "Sips" key reads as full (MAX_SIPS, 3).
        if (tag == null || !tag.m_128441_(SIPS_KEY)) {
            return MAX_SIPS;
        }
        // Stored values are clamped, so 7 reads as 3 and -2 reads as 0.
        return Math.max(0, Math.min(MAX_SIPS, tag.m_128451_(SIPS_KEY)));
    }

    public static void setSips(ItemStack stack, int sips) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(SIPS_KEY, Math.max(0, Math.min(MAX_SIPS, sips)));
    }

    public static ItemStack createFilled(Item item, int sips) {
        ItemStack stack = new ItemStack(item);
        setSips(stack, sips);
        return stack;
    }
}
