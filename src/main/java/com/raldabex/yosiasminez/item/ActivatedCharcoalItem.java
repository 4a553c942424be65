/*
 * Drink-animated item that shortens a stomach overload on the user or on a targeted player.
 * m_7203_ lets use start only when the user's stats show an overload and no vomiting. After the
 * 80-tick use, m_5922_ runs on the server and resolves the recipient through
 * TargetedTreatmentManager. It then cuts the remaining overload time by 40 seconds, rebuilds the
 * effect, syncs stats and clears the target. m_41774_ runs only if the treatment applied.
 */
package com.raldabex.yosiasminez.item;

import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.player.PlayerStatsProvider;
import com.raldabex.yosiasminez.player.TargetedTreatmentManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class ActivatedCharcoalItem extends Item {
    /**
     * 80 ticks, which is four seconds at the 20 ticks per second that m_5922_ also assumes when it
     * multiplies seconds by 20.
     */
    private static final int USE_TICKS = 80;
    private static final int OVERLOAD_REDUCTION_SECONDS = 40;

    public ActivatedCharcoalItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_TICKS;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // An array because a lambda can only change an effectively final holder; it stays false if
        // the player has no stats capability, which refuses use.
        boolean[] allowed = {false};
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            allowed[0] = stats.hasStomachOverload() && !stats.isVomiting();
        });
        if (!allowed[0]) {
            return InteractionResultHolder.m_19100_(stack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Client-side finishes return the stack untouched, so the treatment and stack change
        // happen once, on the server.
        if (!(livingEntity instanceof ServerPlayer healer) || level.f_46443_) {
            return stack;
        }

        boolean targeted = TargetedTreatmentManager.hasTarget(healer);
        ServerPlayer recipient = TargetedTreatmentManager.getRecipient(healer, stack);
        // A target that was set but no longer resolves aborts the treatment, and the stale target
        // is cleared so the next use starts fresh.
        if (targeted && recipient == null) {
            TargetedTreatmentManager.clear(healer);
            return stack;
        }

        boolean[] used = {false};
        recipient.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            // Re-checked because the recipient may not be the player checked in m_7203_, and its
            // state may have changed during the use time.
            if (!stats.hasStomachOverload() || stats.isVomiting()) {
                return;
            }
            // Clamped at zero: 100 seconds left becomes 60, while 30 seconds left becomes 0
            // instead of -10.
            int reduced = Math.max(0, stats.getStomachOverloadSecondsRemaining() - OVERLOAD_REDUCTION_SECONDS);
            stats.setStomachOverloadSecondsRemaining(reduced);
            // The old instance goes first so the replacement carries the shortened time; 60
            // seconds becomes a 1200-tick instance.
            recipient.m_21195_(ModEffects.STOMACH_OVERLOAD.get());
            if (reduced > 0) {
                recipient.m_7292_(new MobEffectInstance(ModEffects.STOMACH_OVERLOAD.get(), reduced * 20, 0, false, false, true));
            } else {
                // At zero no new instance is added and the stomach state is cleared instead.
                stats.clearStomachState();
            }
            TargetedTreatmentManager.syncStats(recipient);
            used[0] = true;
        });

        TargetedTreatmentManager.clear(healer);

        // The stack changes only when the treatment applied and the healer's f_35937_ flag is not
        // set.
        if (used[0] && !healer.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return stack;
    }
}
