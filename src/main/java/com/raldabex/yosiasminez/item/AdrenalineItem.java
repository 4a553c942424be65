/*
 * Item that calls activateAdrenaline on the user or on a targeted player after a 100-tick,
 * bow-animated use. m_7203_ starts use with no stat check. m_5922_ works only on the server, where
 * it resolves the recipient through TargetedTreatmentManager. It activates and syncs the
 * recipient's stats, clears the healer's target, then calls m_41774_ unless the f_35937_ flag is
 * set.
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

public class AdrenalineItem extends Item {
    private static final int USE_DURATION = 100;

    public AdrenalineItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!(entity instanceof ServerPlayer healer) || level.f_46443_) {
            return stack;
        }

        boolean targeted = TargetedTreatmentManager.hasTarget(healer);
        ServerPlayer recipient = TargetedTreatmentManager.getRecipient(healer, stack);
        // A target that was set but cannot be resolved aborts before any stat or stack change.
        if (targeted && recipient == null) {
            TargetedTreatmentManager.clear(healer);
            return stack;
        }

        // Stats change and sync only inside this callback; a recipient without the capability gets
        // nothing, yet the stack below still changes.
        recipient.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            stats.activateAdrenaline();
            TargetedTreatmentManager.syncStats(recipient);
        });
        TargetedTreatmentManager.clear(healer);

        if (!healer.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return stack;
    }
}
