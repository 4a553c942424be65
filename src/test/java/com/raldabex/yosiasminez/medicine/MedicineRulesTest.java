/*
 * Checks each medical item's limits: which condition levels make it FAIL, what it leaves behind,
 * which use empties a stack, and cooldown timing. Tests step the player's stats between uses
 * within one method, so each block depends on the state the previous one left.
 */
package com.raldabex.yosiasminez.medicine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.item.SewingKitItem;
import com.raldabex.yosiasminez.player.PlayerStats;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

/** The rules of each medical item: what it accepts, what it refuses and what it leaves behind. */
class MedicineRulesTest extends HostTest {
    /** Right-clicks a refused item: FAIL, no use starts and the stack stays whole. */
    private void assertRefused(ItemStack stack) {
        // The count is read before the click, so a refused use that still consumed anything fails
        // the last check.
        int count = stack.m_41613_();
        assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));
        assertFalse(player.m_6117_());
        assertEquals(count, hand().m_41613_());
    }

    @Test
    void bleedingItemsTreatOnlyTheirLevelsAndSalineDoesNotStack() {
        PlayerStats stats = stats(player);
        // With no bleeding, the bandage and the hemostatic are refused, and saline is refused
        // while 10 seconds of an earlier bag remain.
        assertRefused(hold(player, ModItems.UNSTERILE_BANDAGE.get(), 1));
        assertRefused(hold(player, ModItems.HEMOSTATIC.get(), 1));
        stats.setSalineSecondsRemaining(10);
        assertRefused(hold(player, ModItems.SALINE_BAG.get(), 1));
        stats.setBleedingLevel(2);
        // At level 2 the unsterile bandage and the rag are refused, and the sterile bandage heals
        // with no pending sepsis.
        assertRefused(hold(player, ModItems.UNSTERILE_BANDAGE.get(), 1));
        assertRefused(hold(player, ModItems.RAG.get(), 1));
        hold(player, ModItems.STERILE_BANDAGE.get(), 1);
        useFully(player);
        assertEquals(0, stats.getBleedingLevel());
        assertEquals(0, stats.getPendingSepsisSeconds());

        stats.setBleedingLevel(3);
        // At level 3 the sterile rag is refused, and the hemostatic heals with no sepsis.
        assertRefused(hold(player, ModItems.STERILE_RAG.get(), 1));
        hold(player, ModItems.HEMOSTATIC.get(), 1);
        useFully(player);
        assertEquals(0, stats.getBleedingLevel());
        assertEquals(0, stats.getPendingSepsisSeconds());
        assertFalse(player.m_21023_(ModEffects.HEAVY_BLEEDING.get()));

        stats.setBleedingLevel(1);
        // At level 1 the rag heals but leaves sepsis pending.
        hold(player, ModItems.RAG.get(), 1);
        useFully(player);
        assertEquals(0, stats.getBleedingLevel());
        assertTrue(stats.getPendingSepsisSeconds() > 0);
    }

    @Test
    void releasingEarlyTreatsNothing() {
        stats(player).setBleedingLevel(1);
        hold(player, ModItems.STERILE_BANDAGE.get(), 1);
        player.useItem(InteractionHand.MAIN_HAND);
        tick(40);
        // The use is stopped from the client side after 40 ticks. 80 more ticks show no late
        // treatment, and the bandage is kept.
        mc().f_91072_.m_105277_(local());
        assertFalse(player.m_6117_());
        tick(80);
        assertEquals(1, stats(player).getBleedingLevel());
        assertEquals(1, hand().m_41613_());
    }

    @Test
    void creativeKeepsEveryStack() {
        // With this ability flag set, both items still treat, yet the bandage count stays 1 and
        // the iodine is still in the hand.
        player.m_150110_().f_35937_ = true;
        stats(player).setBleedingLevel(1);
        hold(player, ModItems.STERILE_BANDAGE.get(), 1);
        useFully(player);
        assertEquals(0, stats(player).getBleedingLevel());
        assertEquals(1, hand().m_41613_());
        stats(player).setSepsisLevel(1);
        ItemStack iodine = hold(player, ModItems.IODINE.get(), 1);
        useFully(player);
        assertEquals(0, stats(player).getSepsisLevel());
        assertEquals(iodine, hand());
        assertFalse(iodine.m_41782_());
    }

    @Test
    void sewingKitDisinfectedAndLastUse() {
        PlayerStats stats = stats(player);
        assertRefused(hold(player, ModItems.SEWING_KIT.get(), 1));
        stats.setBleedingLevel(3);
        assertRefused(hand());

        stats.setBleedingLevel(1);
        // A disinfected copy with its value set to 7 heals without pending sepsis and is gone
        // after the use, so this is its last use.
        ItemStack kit = SewingKitItem.disinfectedCopy(stack(ModItems.SEWING_KIT.get()));
        kit.m_41721_(7);
        player.setItemInHand(InteractionHand.MAIN_HAND, kit);
        assertEquals("Продезинфицирован", kit.m_41651_(player, TooltipFlag.NORMAL).get(1).getString());
        useFully(player);
        assertEquals(0, stats.getBleedingLevel());
        assertEquals(0, stats.getPendingSepsisSeconds());
        assertTrue(hand().m_41619_());
    }

    @Test
    void antisepticsCureOnlyStageOneAndRunOutOfUses() {
        PlayerStats stats = stats(player);
        // Iodine is refused with no sepsis and again at stage two.
        assertRefused(hold(player, ModItems.IODINE.get(), 1));
        stats.startImmediateStageTwoSepsis();
        assertRefused(hand());

        stats.cureSepsis();
        stats.setSepsisLevel(1);
        ItemStack iodine = hold(player, ModItems.IODINE.get(), 1);
        // At 9 uses, one more use empties the iodine from the hand, while peroxide at 9 counts up
        // to 10 and stays.
        iodine.m_41784_().m_128405_("Uses", 9);
        useFully(player);
        assertEquals(0, stats.getSepsisLevel());
        assertTrue(hand().m_41619_());

        stats.setSepsisLevel(1);
        ItemStack peroxide = hold(player, ModItems.HYDROGEN_PEROXIDE.get(), 1);
        peroxide.m_41784_().m_128405_("Uses", 9);
        useFully(player);
        assertEquals(10, hand().m_41783_().m_128451_("Uses"));
    }

    @Test
    void tetracyclineCourseAndItsCooldown() {
        PlayerStats stats = stats(player);
        // The stack of 10 shows every swallowed dose: 10 - 1 - 1 = 8 after the counted dose and
        // the dose taken during the cooldown, then 4 in the loop and 1 more leave 3.
        assertRefused(hold(player, ModItems.TETRACYCLINE.get(), 10));
        stats.startImmediateStageTwoSepsis();
        useFully(player);
        assertEquals(1, stats.getTetracyclineDoses());

        // A dose within the 40 s is swallowed but does not count.
        useFully(player);
        assertEquals(1, stats.getTetracyclineDoses());
        assertEquals(8, hand().m_41613_());

        tick(40 * 20);
        assertTrue(stats.canCountNextTetracyclineDose());
        stats.activateCholera();
        for (int i = 0; i < 4; i++) {
            // Zeroing the cooldown before each use makes all four doses count, bringing the total
            // from 2 to 5.
            stats.setTetracyclineDoseCooldownSeconds(0);
            useFully(player);
        }
        // The fifth counted dose cures sepsis; cholera (at four doses) keeps the cooldown going.
        assertEquals(0, stats.getSepsisLevel());
        assertTrue(stats.hasCholera());
        assertTrue(stats.getTetracyclineDoseCooldownSeconds() > 0);
        stats.setTetracyclineDoseCooldownSeconds(0);
        useFully(player);
        assertFalse(stats.hasCholera());
        assertEquals(0, stats.getTetracyclineDoseCooldownSeconds());
        assertEquals(3, hand().m_41613_());
    }

    @Test
    void charcoalClearsAShortOverloadAndIsRefusedWhileVomiting() {
        PlayerStats stats = stats(player);
        // Refused with no overload, and refused while vomiting even with 60 seconds of overload.
        assertRefused(hold(player, ModItems.ACTIVATED_CHARCOAL.get(), 2));
        stats.setStomachOverloadSecondsRemaining(60);
        stats.startVomiting();
        assertRefused(hand());

        stats.setVomitingTicksRemaining(0);
        // With vomiting ended, 30 seconds of overload are cleared entirely, and one of the 2
        // charcoal is used.
        stats.setStomachOverloadSecondsRemaining(30);
        useFully(player);
        assertFalse(stats.hasStomachOverload());
        assertFalse(player.m_21023_(ModEffects.STOMACH_OVERLOAD.get()));
        assertEquals(1, hand().m_41613_());
    }

    @Test
    void splintNeedsAFracture() {
        assertRefused(hold(player, ModItems.SPLINT.get(), 1));
    }

    @Test
    void ai2CooldownAndBleedingItLeaves() {
        PlayerStats stats = stats(player);
        stats.setBleedingLevel(3);
        hold(player, ModItems.AI2.get(), 1);
        useFully(player);
        // Bleeding at level 3 stays at 3 after AI2, while the healing still starts.
        assertEquals(3, stats.getBleedingLevel());
        assertTrue(stats.hasActiveAi2Healing());

        ItemStack next = hold(player, ModItems.AI2.get(), 1);
        // During the cooldown the use returns PASS, not the FAIL of a refused item, and no use
        // starts.
        assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND));
        assertFalse(player.m_6117_());
        stats.setBleedingLevel(0);
        // After 5998 ticks the item is still on cooldown; one tick later it is free, and the new
        // stack starts its use.
        tick(5998);
        assertTrue(player.m_36335_().m_41519_(ModItems.AI2.get()));
        tick(1);
        assertFalse(player.m_36335_().m_41519_(ModItems.AI2.get()));
        assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND));
        assertEquals(next, player.m_21211_());
    }
}
