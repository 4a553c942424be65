/*
 * Morphine item whose use lasts a fixed 100 with the bow animation and, when it finishes on the
 * server, treats the player that TargetedTreatmentManager picks as recipient. Finishing activates
 * morphine in that player's stats capability, removes three effects, syncs the stats, clears the
 * healer's target and uses up one dose.
 */
package com.raldabex.yosiasminez.item;

import com.raldabex.yosiasminez.player.PlayerStatsProvider;
import com.raldabex.yosiasminez.player.TargetedTreatmentManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class MorphineItem extends Item {
    public MorphineItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 100;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemStack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Only a server player on a server-side level is treated; any other case returns the stack
        // unchanged.
        if (livingEntity instanceof ServerPlayer healer && !level.f_46443_) {
            boolean hasDedicatedTarget = TargetedTreatmentManager.hasTarget(healer);
            ServerPlayer target = TargetedTreatmentManager.getRecipient(healer, stack);
            // A chosen target that can no longer be reached cancels the treatment
            if (hasDedicatedTarget && target == null) {
                // Clearing before the early return leaves no stale target, and returning the stack
                // as it is uses up no dose.
                TargetedTreatmentManager.clear(healer);
                return stack;
            }
            // A recipient without the stats capability skips this block, yet the target is still
            // cleared and a dose taken below.
            target.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                stats.activateMorphine();
                target.m_21195_(MobEffects.f_19613_);
                target.m_21195_(MobEffects.f_19597_);
                target.m_21195_(MobEffects.f_19599_);
                TargetedTreatmentManager.syncStats(target);
            });
            TargetedTreatmentManager.clear(healer);
            // A dose is taken only when the ability flag read here is unset on the healer.
            if (!healer.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            return stack;
        }
        return stack;
    }
}
