/*
 * Defines a drinkable item whose m_7203_ only starts use, while m_5922_ applies server-side
 * effects based on the drinker's stats capability and hands back an empty bottle. m_5922_ branches
 * three ways: cholera, an open whiskey window, or neither. A first drink opens the window through
 * startWhiskeyWindow, and a later drink while it is open applies a stronger set and closes it, so
 * the two calls pair up across drinks.
 */
package com.raldabex.yosiasminez.item;

import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncPlayerStatsPacket;
import com.raldabex.yosiasminez.player.PlayerStatsProvider;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class WhiskeyItem extends Item {
    public WhiskeyItem(Properties properties) {
        super(properties);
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
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (livingEntity instanceof Player player) {
            // Stats and effects change only when level.f_46443_ is false and the player is a
            // ServerPlayer, but the stack is handled below for any Player.
            if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                    if (stats.hasCholera()) {
                        serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0, false, false, true));
                        // This return leaves only the lambda, so the stats sync is skipped but the
                        // stack is still consumed below.
                        return;
                    } else if (stats.hasActiveWhiskeyWindow()) {
                        // The f_19600_ effect from the first drink is removed before the second
                        // drink's effects go on, and the amplifier here is 2 against 1 on the
                        // first drink.
                        serverPlayer.m_21195_(MobEffects.f_19600_);
                        // 20 * 60 gives 1200 ticks, one minute at 20 ticks per second.
                        serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 20 * 60, 1, false, false, true));
                        serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 60, 2, false, false, true));
                        stats.clearWhiskeyWindow();
                    } else {
                        serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20 * 60, 1, false, false, true));
                        serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 60, 1, false, false, true));
                        stats.startWhiskeyWindow();
                    }
                    // The packet carries blood, water, energy, temperature and bleeding wounds,
                    // but not the whiskey window state.
                    ModMessages.sendToPlayer(
                        new SyncPlayerStatsPacket(
                            stats.getBlood(),
                            stats.getWater(),
                            stats.getEnergy(),
                            stats.getTemperature(),
                            stats.getBleedingWounds()
                        ),
                        serverPlayer
                    );
                });
            }
            if (player.m_150110_().f_35937_) {
                return stack;
            }
            stack.m_41774_(1);
            return new ItemStack(ModItems.EMPTY_GLASS_BOTTLE.get());
        }
        return stack;
    }
}
