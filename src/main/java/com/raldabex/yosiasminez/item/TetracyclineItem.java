/*
 * Antibiotic course for stage-two sepsis and cholera. m_7203_ lets the holder proceed when either
 * condition applies to them. m_5922_ resolves the recipient through TargetedTreatmentManager. If
 * canCountNextTetracyclineDose allows it, one dose is added to the separate counter of each
 * condition being treated, and that condition is cured at 5 counted doses. Each accepted pill then
 * restarts the dose cooldown while an illness remains, or zeroes it otherwise, and syncs stats.
 */
package com.raldabex.yosiasminez.item;

import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.player.PlayerStatsProvider;
import com.raldabex.yosiasminez.player.TargetedTreatmentManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class TetracyclineItem extends Item {

    public TetracyclineItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 100;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        final boolean[] canUse = {false};
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats ->
                canUse[0] = stats.getSepsisLevel() == 2 || stats.hasCholera());
        if (!canUse[0]) return InteractionResultHolder.m_19100_(stack);

        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (!(livingEntity instanceof ServerPlayer healer) || level.f_46443_) return stack;

        boolean hadActiveTarget = TargetedTreatmentManager.hasTarget(healer);
        ServerPlayer recipient = TargetedTreatmentManager.getRecipient(healer, stack);
        if (hadActiveTarget && recipient == null) {
            TargetedTreatmentManager.clear(healer);
            return stack;
        }

        final boolean[] consumed = {false};
        recipient.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            boolean treatsSepsis = stats.getSepsisLevel() == 2;
            boolean treatsCholera = stats.hasCholera();
            // With neither condition the method returns with consumed false, so no pill is spent.
            if (!treatsSepsis && !treatsCholera) return;

            // The pill is spent as soon as a condition exists, even when
            // canCountNextTetracyclineDose refuses the dose, so a pill taken too early is used
            // without counting.
            consumed[0] = true;
            boolean doseCounts = stats.canCountNextTetracyclineDose();
            if (doseCounts) {
                // The counters are separate, and with both conditions one counted pill advances
                // each. For example, sepsis going from 4 to 5 cures sepsis while cholera going
                // from 2 to 3 stays.
                if (treatsSepsis && stats.addTetracyclineDose() >= 5) {
                    stats.cureSepsis();
                    recipient.m_21195_(ModEffects.SEPSIS_STAGE_ONE.get());
                    recipient.m_21195_(ModEffects.SEPSIS_STAGE_TWO.get());
                }
                if (treatsCholera && stats.addCholeraTetracyclineDose() >= 5) {
                    stats.cureCholera();
                    recipient.m_21195_(ModEffects.CHOLERA.get());
                }
            }

            // Rechecked after the cures. If one condition is gone but the other remains, the
            // cooldown restarts. Once both are cured it drops to 0.
            if (stats.getSepsisLevel() == 2 || stats.hasCholera()) {
                stats.restartTetracyclineDoseCooldown();
            } else {
                stats.setTetracyclineDoseCooldownSeconds(0);
            }
            TargetedTreatmentManager.syncStats(recipient);
        });
        TargetedTreatmentManager.clear(healer);

        // One pill is removed only when a condition was present and f_35937_ is false.
        if (consumed[0] && !healer.m_150110_().f_35937_) stack.m_41774_(1);
        return stack;
    }
}
