/*
 * Records a multivitamin dose on a treated player. m_7203_ passes the hand to player.m_6672_ with
 * no condition. m_5922_ then runs on the server side only: it resolves a recipient through
 * TargetedTreatmentManager, adds one dose to that recipient's stats and activates cholera
 * resistance once the dose count reaches 5. The healer's pending target is cleared on both the
 * abort path and the applied path.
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

public class MultivitaminItem extends Item {

    public MultivitaminItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 60;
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
        if (!(livingEntity instanceof ServerPlayer healer) || level.f_46443_) return stack;

        boolean hadActiveTarget = TargetedTreatmentManager.hasTarget(healer);
        ServerPlayer recipient = TargetedTreatmentManager.getRecipient(healer, stack);
        // A target existed but getRecipient gave null, so the target is dropped and the stack
        // comes back untouched: no dose is recorded and nothing is consumed.
        if (hadActiveTarget && recipient == null) {
            TargetedTreatmentManager.clear(healer);
            return stack;
        }

        recipient.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            int doses = stats.addMultivitaminDose();
            // The count returned by addMultivitaminDose is compared with 5. A return of 4 does
            // nothing, while 5 or more activates resistance again on every later dose.
            if (doses >= 5) stats.activateCholeraResistance();
            TargetedTreatmentManager.syncStats(recipient);
        });
        TargetedTreatmentManager.clear(healer);

        // Consumption doesn't depend on whether the recipient had the stats capability, only on
        // healer.m_150110_().f_35937_ being false.
        if (!healer.m_150110_().f_35937_) stack.m_41774_(1);
        return stack;
    }
}
