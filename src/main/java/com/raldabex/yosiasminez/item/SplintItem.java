/*
 * Splint that mends one fracture per use, preferring a leg over an arm. m_7203_ lets the holder
 * proceed only if they have any fracture. m_5922_ resolves the recipient through
 * TargetedTreatmentManager, clears the chosen fracture and its effect, refreshes icons through
 * FractureEvents and syncs stats only when something changed. A mended leg also resets the
 * recipient's pose to STANDING. That step runs after the capability lambda, guided by the
 * healedLeg flag.
 */
package com.raldabex.yosiasminez.item;

import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.player.FractureEvents;
import com.raldabex.yosiasminez.player.PlayerStatsProvider;
import com.raldabex.yosiasminez.player.TargetedTreatmentManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class SplintItem extends Item {
    public SplintItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 300;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        final boolean[] canUse = {false};
        // The gate reads the holder's own fractures. Without the capability canUse stays false and
        // the attempt fails.
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> canUse[0] = stats.hasAnyFracture());
        if (!canUse[0]) return InteractionResultHolder.m_19100_(stack);

        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (!(livingEntity instanceof ServerPlayer healer) || level.f_46443_) return stack;

        boolean hadActiveTarget = TargetedTreatmentManager.hasTarget(healer);
        ServerPlayer recipient = TargetedTreatmentManager.getRecipient(healer, stack);
        // The target could not be resolved, so it is dropped with nothing mended or consumed.
        if (hadActiveTarget && recipient == null) {
            TargetedTreatmentManager.clear(healer);
            return stack;
        }

        final boolean[] used = {false};
        final boolean[] healedLeg = {false};
        recipient.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            // Leg comes first: a recipient with both fractures gets only the leg mended on this
            // use and needs a second splint for the arm.
            if (stats.hasLegFracture()) {
                stats.setLegFracture(false);
                recipient.m_21195_(ModEffects.LEG_FRACTURE.get());
                healedLeg[0] = true;
                used[0] = true;
            } else if (stats.hasArmFracture()) {
                stats.setArmFracture(false);
                recipient.m_21195_(ModEffects.ARM_FRACTURE.get());
                used[0] = true;
            }

            // Icons are refreshed even when nothing was mended, while syncStats runs only after a
            // change.
            FractureEvents.applyFractureIcons(recipient, stats);
            if (used[0]) TargetedTreatmentManager.syncStats(recipient);
        });
        // The pose reset and m_6210_ run outside the lambda, only when a leg fracture was cleared.
        if (healedLeg[0]) {
            recipient.m_20124_(Pose.STANDING);
            recipient.m_6210_();
        }
        TargetedTreatmentManager.clear(healer);

        // One splint is consumed only if a fracture was mended and f_35937_ is false.
        if (used[0] && !healer.m_150110_().f_35937_) stack.m_41774_(1);
        return stack;
    }
}
