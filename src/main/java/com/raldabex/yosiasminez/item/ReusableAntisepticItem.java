/*
 * Multi-use antiseptic that treats stage-one sepsis. m_7203_ proceeds only when the holder's own
 * sepsis level is 1. m_5922_ then resolves the recipient through TargetedTreatmentManager, cures
 * sepsis, removes both sepsis effects and syncs stats. Wear is counted in an integer NBT tag
 * rather than in damage. The same consumeOneUse step serves both the treatment path and the
 * crafting remainder, so each recipe use also costs one use.
 */
package com.raldabex.yosiasminez.item;

import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.player.PlayerStatsProvider;
import com.raldabex.yosiasminez.player.TargetedTreatmentManager;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class ReusableAntisepticItem extends Item {
    /**
     * Tag name holding how many uses have been spent on this stack.
     */
    private static final String USES_KEY = "Uses";

    /**
     * Uses allowed in total. consumeOneUse returns the empty stack when the spent count would
     * reach this value.
     */
    private final int maximumUses;

    public ReusableAntisepticItem(Properties properties, int maximumUses) {
        super(properties);
        this.maximumUses = maximumUses;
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
        ItemStack stack = player.m_21120_(hand);
        final boolean[] canUse = {false};
        // The gate reads the holder's own stats, not the target's. Without the capability canUse
        // stays false and the attempt fails.
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> canUse[0] = stats.getSepsisLevel() == 1);
        if (!canUse[0]) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (!(livingEntity instanceof ServerPlayer healer) || level.f_46443_) return stack;

        boolean hadActiveTarget = TargetedTreatmentManager.hasTarget(healer);
        ServerPlayer recipient = TargetedTreatmentManager.getRecipient(healer, stack);
        // A target existed but could not be resolved, so the target is dropped with no cure and no
        // use spent.
        if (hadActiveTarget && recipient == null) {
            TargetedTreatmentManager.clear(healer);
            return stack;
        }

        final boolean[] healed = {false};
        recipient.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            // Only level 1 is cured here (level 2 is handled by TetracyclineItem). Any other level
            // leaves healed false, so no use is spent.
            if (stats.getSepsisLevel() == 1) {
                stats.cureSepsis();
                recipient.m_21195_(ModEffects.SEPSIS_STAGE_ONE.get());
                recipient.m_21195_(ModEffects.SEPSIS_STAGE_TWO.get());
                TargetedTreatmentManager.syncStats(recipient);
                healed[0] = true;
            }
        });
        TargetedTreatmentManager.clear(healer);

        // A use is spent only when the cure happened and f_35937_ is false.
        if (healed[0] && !healer.m_150110_().f_35937_) return consumeOneUse(stack);
        return stack;
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        // Crafting also spends a use, so the antiseptic stays in the grid with one more use
        // counted, or vanishes on its last use.
        return consumeOneUse(stack);
    }

    /**
     * Works on a copy with count 1. For example, with maximumUses 3 a stored count of 1 becomes 2
     * and is written back. A stored count of 2 becomes 3, so ItemStack.f_41583_ is returned
     * instead of writing 3.
     */
    private ItemStack consumeOneUse(ItemStack original) {
        ItemStack result = original.m_41777_();
        // The count is forced to 1 so the result stands for a single item even when several were
        // stacked.
        result.m_41764_(1);

        CompoundTag tag = result.m_41784_();
        int uses = tag.m_128451_(USES_KEY) + 1;
        if (uses >= maximumUses) {
            return ItemStack.f_41583_;
        }

        tag.m_128405_(USES_KEY, uses);
        return result;
    }
}
