/*
 * Applies a treatment chosen by MedicalType to a recipient that TargetedTreatmentManager resolves
 * for the healer. canUse decides whether use may start, based on the user's own stats. When use
 * ends, the same conditions are tested on the recipient's stats. Only a matching condition clears
 * bleeding effects, syncs stats and spends one item, and the healer's target is cleared on both
 * paths past the server check.
 */
package com.raldabex.yosiasminez.item;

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

public class MedicalItem extends Item {
    private final MedicalType type;
    private final int useDuration;

    public MedicalItem(Properties properties, MedicalType type, int useDuration) {
        super(properties);
        this.type = type;
        this.useDuration = useDuration;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return useDuration;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!canUse(player)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The rest needs a ServerPlayer and a false level.f_46443_; otherwise the stack is
        // returned untouched.
        if (!(entity instanceof ServerPlayer healer) || level.f_46443_) {
            return stack;
        }
        // Read before getRecipient so that a target which was set but resolves to null can be
        // detected; that case clears the target and spends nothing.
        boolean hadActiveTarget = TargetedTreatmentManager.hasTarget(healer);
        ServerPlayer target = TargetedTreatmentManager.getRecipient(healer, stack);
        if (hadActiveTarget && target == null) {
            TargetedTreatmentManager.clear(healer);
            return stack;
        }

        target.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            // Stays false when the recipient's condition does not match, such as an unsterile
            // bandage on bleeding level 2, so nothing is consumed or synced.
            boolean treated = false;
            switch (type) {
                case UNSTERILE_BANDAGE -> {
                    if (stats.getBleedingLevel() == 1) {
                        stats.setBleedingLevel(0);
                        // Stopping bleeding this way still schedules stage-one sepsis on the
                        // recipient.
                        stats.scheduleStageOneSepsis();
                        treated = true;
                    }
                }
                case STERILE_BANDAGE -> {
                    if (stats.getBleedingLevel() == 1 || stats.getBleedingLevel() == 2) {
                        stats.setBleedingLevel(0);
                        treated = true;
                    }
                }
                case HEMOSTATIC -> {
                    if (stats.hasBleeding()) {
                        stats.setBleedingLevel(0);
                        treated = true;
                    }
                }
                case SALINE -> {
                    if (!stats.hasActiveSaline()) {
                        // 60 is written only when no saline is active, so a second dose never
                        // resets a running timer.
                        stats.setSalineSecondsRemaining(60);
                        treated = true;
                    }
                }
                default -> {
                }
            }
            if (treated) {
                TargetedTreatmentManager.clearBleedingEffects(target);
                TargetedTreatmentManager.syncStats(target);
                if (!healer.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
        });
        TargetedTreatmentManager.clear(healer);
        return stack;
    }

    private boolean canUse(Player player) {
        // A one-element array lets the lambda set the result; it stays false when the player has
        // no stats capability.
        final boolean[] result = {false};
        // The switch covers all four MedicalType values and mirrors the treatment conditions
        // above, but reads the user's own stats rather than the recipient's.
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> result[0] = switch (type) {
            case UNSTERILE_BANDAGE -> stats.getBleedingLevel() == 1;
            case STERILE_BANDAGE -> stats.getBleedingLevel() == 1 || stats.getBleedingLevel() == 2;
            case HEMOSTATIC -> stats.hasBleeding();
            case SALINE -> !stats.hasActiveSaline();
        });
        return result[0];
    }

    public enum MedicalType {
        UNSTERILE_BANDAGE,
        STERILE_BANDAGE,
        HEMOSTATIC,
        SALINE
    }
}
