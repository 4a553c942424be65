/*
 * Defines rag items that stop bleeding, with one class serving three TreatmentType variants.
 * m_7203_ starts use only if canUse accepts the user's own bleeding level. m_5922_ then applies
 * the treatment on the server to the player that TargetedTreatmentManager.getRecipient returns,
 * syncs that player, and clears the healer's target. The stack shrinks only when a treatment
 * actually changed the bleeding level.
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

public class WoundTreatmentItem extends Item {
    private final TreatmentType type;

    public WoundTreatmentItem(Properties properties, TreatmentType type) {
        super(properties);
        this.type = type;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 200;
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
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (livingEntity instanceof ServerPlayer healer && !level.f_46443_) {
            boolean hasTarget = TargetedTreatmentManager.hasTarget(healer);
            ServerPlayer recipient = TargetedTreatmentManager.getRecipient(healer, stack);
            // A target that was set but no longer resolves to a recipient ends the use without
            // treating anyone or using up the stack.
            if (hasTarget && recipient == null) {
                TargetedTreatmentManager.clear(healer);
                return stack;
            }
            recipient.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                boolean used = false;
                // Each variant sets bleeding to 0 only from its allowed levels: RAG and DIRTY_RAG
                // from 1, STERILE_RAG from 1 or 2. A level-2 bleed leaves a plain rag unused, and
                // the variants differ in the sepsis call that follows.
                switch (type) {
                    case RAG -> {
                        if (stats.getBleedingLevel() == 1) {
                            stats.setBleedingLevel(0);
                            stats.scheduleStageOneSepsis();
                            used = true;
                        }
                    }
                    case DIRTY_RAG -> {
                        if (stats.getBleedingLevel() == 1) {
                            stats.setBleedingLevel(0);
                            stats.startImmediateStageTwoSepsis();
                            used = true;
                        }
                    }
                    case STERILE_RAG -> {
                        if (stats.getBleedingLevel() == 1 || stats.getBleedingLevel() == 2) {
                            stats.setBleedingLevel(0);
                            used = true;
                        }
                    }
                }
                if (used) {
                    TargetedTreatmentManager.clearBleedingEffects(recipient);
                    TargetedTreatmentManager.syncStats(recipient);
                    if (!healer.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                }
            });
            // Runs whether or not the treatment applied, so each finished use drops the target.
            TargetedTreatmentManager.clear(healer);
            return stack;
        }
        return stack;
    }

    private boolean canUse(Player player) {
        // A one-element array lets the lambda set the result, since a captured local must be
        // effectively final. With no capability present the result stays false.
        final boolean[] allowed = {false};
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            // This switch expression must cover every TreatmentType, so a new constant fails to
            // compile here, whereas the switch statement in m_5922_ would silently skip it.
            allowed[0] = switch (type) {
                case RAG, DIRTY_RAG -> stats.getBleedingLevel() == 1;
                case STERILE_RAG -> stats.getBleedingLevel() == 1 || stats.getBleedingLevel() == 2;
            };
        });
        return allowed[0];
    }

    public enum TreatmentType {
        RAG,
        DIRTY_RAG,
        STERILE_RAG
    }
}
