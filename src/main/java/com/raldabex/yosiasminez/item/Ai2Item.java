/*
 * Item that, after an 8-second use, clears light and medium bleeding and first-stage sepsis on the
 * user or a targeted player and then starts Ai2 healing. m_7203_ refuses to start while m_41519_
 * reports this item on the healer's m_36335_ tracker. m_5922_ runs only on the server and resolves
 * the recipient through TargetedTreatmentManager. It applies the treatment, syncs stats, passes
 * COOLDOWN_TICKS for this item to the healer's tracker and clears the target.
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

public class Ai2Item extends Item {
    private static final int USE_DURATION_TICKS = 160; // 8 seconds
    private static final int COOLDOWN_TICKS = 6_000;   // 5 minutes

    public Ai2Item(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION_TICKS;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Checked only when use starts; a use already under way still finishes.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (!(livingEntity instanceof ServerPlayer healer) || level.f_46443_) {
            return stack;
        }

        boolean targeted = TargetedTreatmentManager.hasTarget(healer);
        ServerPlayer recipient = TargetedTreatmentManager.getRecipient(healer, stack);
        if (targeted && recipient == null) {
            TargetedTreatmentManager.clear(healer);
            return stack;
        }

        recipient.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            // Only bleeding levels 1 and 2 are reset, and both effects are removed since either
            // may be present; any other level and its effect stay.
            if (stats.getBleedingLevel() == 1 || stats.getBleedingLevel() == 2) {
                stats.setBleedingLevel(0);
                recipient.m_21195_(ModEffects.LIGHT_BLEEDING.get());
                recipient.m_21195_(ModEffects.MEDIUM_BLEEDING.get());
            }

            // Sepsis above level 1 is left as it is.
            if (stats.getSepsisLevel() == 1) {
                stats.cureSepsis();
                recipient.m_21195_(ModEffects.SEPSIS_STAGE_ONE.get());
            }

            // Runs whether or not anything was cured above.
            stats.startAi2Healing();
            TargetedTreatmentManager.syncStats(recipient);
        });
        // Set on the healer, not the recipient, and set even when the recipient had no stats
        // capability.
        healer.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        TargetedTreatmentManager.clear(healer);

        if (!healer.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        return stack;
    }
}
