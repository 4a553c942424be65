/*
 * Sewing kit that stops bleeding at level 1 or 2. A disinfected flag in NBT decides whether the
 * cure also schedules stage-one sepsis. m_7203_ gates on the holder's own bleeding through canUse.
 * m_5922_ resolves the recipient via TargetedTreatmentManager, zeroes bleeding, clears bleeding
 * effects and syncs stats. Wear uses the stack's damage value, with m_41503_(8) set in the
 * constructor. The public static helpers test the flag, make a disinfected single copy and spend
 * one use.
 */
package com.raldabex.yosiasminez.item;

import com.raldabex.yosiasminez.player.PlayerStatsProvider;
import com.raldabex.yosiasminez.player.TargetedTreatmentManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class SewingKitItem extends Item {
    public static final String DISINFECTED_KEY = "Disinfected";

    public SewingKitItem(Properties properties) {
        super(properties.m_41487_(1).m_41503_(8));
    }

    public static boolean isDisinfected(ItemStack stack) {
        // m_41782_ is checked first so stacks with no tag report false instead of reading
        // m_41783_.
        return stack.m_41782_() && stack.m_41783_().m_128471_(DISINFECTED_KEY);
    }

    public static ItemStack disinfectedCopy(ItemStack original) {
        ItemStack result = original.m_41777_();
        result.m_41764_(1);
        // The flag is written on a count-1 copy, so one kit is disinfected per call.
        result.m_41784_().m_128379_(DISINFECTED_KEY, true);
        return result;
    }

    public static ItemStack consumeOneUse(ItemStack original) {
        ItemStack result = original.m_41777_();
        result.m_41764_(1);
        // Breaks the kit instead of writing the final damage step. If m_41776_() is 8, damage 6
        // becomes 7, but at damage 7 the check 8 >= 8 returns ItemStack.f_41583_, so a fresh kit
        // lasts 8 uses.
        if (result.m_41773_() + 1 >= result.m_41776_()) return ItemStack.f_41583_;
        result.m_41721_(result.m_41773_() + 1);
        return result;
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
        if (!canUse(player)) return InteractionResultHolder.m_19100_(stack);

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

        final boolean[] used = {false};
        recipient.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            int bleedingLevel = stats.getBleedingLevel();
            // Only levels 1 and 2 are treated. Any other level returns early with used false, so
            // the kit isn't worn.
            if (bleedingLevel != 1 && bleedingLevel != 2) return;

            stats.setBleedingLevel(0);
            // An undisinfected kit still stops the bleeding but schedules stage-one sepsis on the
            // recipient.
            if (!isDisinfected(stack)) stats.scheduleStageOneSepsis();
            TargetedTreatmentManager.clearBleedingEffects(recipient);
            TargetedTreatmentManager.syncStats(recipient);
            used[0] = true;
        });
        TargetedTreatmentManager.clear(healer);

        // Wear is applied only after a successful stitch and only when f_35937_ is false.
        if (used[0] && !healer.m_150110_().f_35937_) return consumeOneUse(stack);
        return stack;
    }

    /**
     * Checks the holder's own bleeding, not the target's. A missing capability leaves the result
     * false.
     */
    private boolean canUse(Player player) {
        final boolean[] canUse = {false};
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats ->
                canUse[0] = stats.getBleedingLevel() == 1 || stats.getBleedingLevel() == 2);
        return canUse[0];
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Both ternaries call isDisinfected, so the literal text and its colour (GREEN or RED)
        // always agree.
        tooltip.add(Component.m_237113_(isDisinfected(stack) ? "Продезинфицирован" : "Не продезинфицирован")
                .m_130940_(isDisinfected(stack) ? ChatFormatting.GREEN : ChatFormatting.RED));
    }
}
