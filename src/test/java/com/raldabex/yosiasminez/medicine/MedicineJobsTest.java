/*
 * Walks one medical item per test through a full use on the host player. The test sets a condition
 * in the player's stats, hold puts a counted stack in the main hand and useFully runs the use; the
 * asserts then read the stats, the active effects and the stack left in the hand. Ticks between
 * steps let the per-second rules run. tick(200) moving a seconds timer by exactly 10 shows 20
 * ticks per second.
 */
package com.raldabex.yosiasminez.medicine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.player.PlayerStats;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

/** Jobs 5.1 to 5.12: a player uses each medical item on themself, from the right-click on. */
class MedicineJobsTest extends HostTest {
    @Test
    void bandageStopsLightBleedingAndSchedulesSepsis() { // 5.1
        PlayerStats stats = stats(player);
        stats.setBleedingLevel(1);
        // A second passes first, so the bleeding effect is present and its removal can be checked.
        tick(20);
        assertTrue(player.m_21023_(ModEffects.LIGHT_BLEEDING.get()));
        // Holding 2 shows that one use costs exactly one bandage.
        hold(player, ModItems.UNSTERILE_BANDAGE.get(), 2);

        assertEquals(InteractionResult.CONSUME, useFully(player));

        assertEquals(0, stats.getBleedingLevel());
        assertFalse(player.m_21023_(ModEffects.LIGHT_BLEEDING.get()));
        // The unsterile bandage leaves sepsis pending, whereas the sterile bandage in the rules
        // test leaves 0.
        assertTrue(stats.getPendingSepsisSeconds() > 0);
        assertEquals(1, hand().m_41613_());
        assertFalse(player.m_6117_());
    }

    @Test
    void salineGivesBloodAndWaterForSixtySeconds() { // 5.2
        PlayerStats stats = stats(player);
        stats.setBlood(3000);
        hold(player, ModItems.SALINE_BAG.get(), 1);
        useFully(player);
        assertTrue(hand().m_41619_());
        int left = stats.getSalineSecondsRemaining();
        // The use itself takes ticks, so a little under 60 seconds may remain; hence the lower
        // bound of 55.
        assertTrue(left > 55 && left <= 60, "saline seconds " + left);
        float blood = stats.getBlood();
        float water = stats.getWater();

        tick(200);

        assertEquals(left - 10, stats.getSalineSecondsRemaining());
        // At least 83 blood over those 10 seconds, about 8.3 per second.
        assertTrue(stats.getBlood() >= blood + 83, "blood " + blood + " -> " + stats.getBlood());
        assertTrue(stats.getWater() > water, "water " + water + " -> " + stats.getWater());
    }

    @Test
    void dirtyRagGivesStageTwoSepsisAtOnce() { // 5.3
        PlayerStats stats = stats(player);
        stats.setBleedingLevel(1);
        hold(player, ModItems.DIRTY_RAG.get(), 1);
        useFully(player);
        assertEquals(0, stats.getBleedingLevel());
        // No pending stage: the rag sets sepsis straight to 2.
        assertEquals(2, stats.getSepsisLevel());
        assertTrue(hand().m_41619_());
    }

    @Test
    void sewingKitSuturesAndWearsOneUse() { // 5.4
        PlayerStats stats = stats(player);
        stats.setBleedingLevel(2);
        ItemStack kit = hold(player, ModItems.SEWING_KIT.get(), 1);
        assertEquals("Не продезинфицирован", kit.m_41651_(player, TooltipFlag.NORMAL).get(1).getString());
        useFully(player);
        assertEquals(0, stats.getBleedingLevel());
        assertTrue(stats.getPendingSepsisSeconds() > 0);
        assertTrue(hand().m_150930_(ModItems.SEWING_KIT.get()));
        // The kit stays in the hand, and the value read here goes from 0 to 1 after one use.
        assertEquals(1, hand().m_41773_());
    }

    @Test
    void iodineCuresStageOneSepsisAndCountsAUse() { // 5.5
        PlayerStats stats = stats(player);
        stats.setSepsisLevel(1);
        hold(player, ModItems.IODINE.get(), 1);
        useFully(player);
        assertEquals(0, stats.getSepsisLevel());
        assertFalse(player.m_21023_(ModEffects.SEPSIS_STAGE_ONE.get()));
        // Uses are counted in the stack's "Uses" tag. In the rules test, the use that brings
        // iodine to 10 empties the hand.
        assertEquals(1, hand().m_41783_().m_128451_("Uses"));
    }

    @Test
    void tetracyclineCountsADoseAndStartsTheCooldown() { // 5.6
        PlayerStats stats = stats(player);
        stats.startImmediateStageTwoSepsis();
        hold(player, ModItems.TETRACYCLINE.get(), 3);
        useFully(player);
        assertEquals(1, stats.getTetracyclineDoses());
        // The 40-second dose cooldown, less the time the use itself took.
        assertTrue(stats.getTetracyclineDoseCooldownSeconds() >= 39);
        assertEquals(2, hand().m_41613_());
    }

    @Test
    void charcoalShortensStomachOverload() { // 5.7
        PlayerStats stats = stats(player);
        stats.setStomachOverloadSecondsRemaining(100);
        hold(player, ModItems.ACTIVATED_CHARCOAL.get(), 1);
        useFully(player);
        int left = stats.getStomachOverloadSecondsRemaining();
        // The 100 seconds drop to between 50 and 60, and the effect is held to at most 1200 ticks,
        // 60 seconds.
        assertTrue(left > 50 && left <= 60, "overload " + left);
        MobEffectInstance effect = player.getEffect(ModEffects.STOMACH_OVERLOAD.get());
        assertTrue(effect != null && effect.getDuration() <= 1200);
        assertTrue(hand().m_41619_());
    }

    @Test
    void fiveMultivitaminsGiveCholeraResistance() { // 5.8
        PlayerStats stats = stats(player);
        hold(player, ModItems.MULTIVITAMIN.get(), 5);
        // Four doses are counted with no resistance yet. The fifth grants it, resets the count to
        // 0 and uses up the last of the 5.
        for (int i = 0; i < 4; i++) {
            useFully(player);
        }
        assertEquals(4, stats.getMultivitaminDoses());
        assertFalse(stats.hasCholeraResistance());
        useFully(player);
        assertTrue(stats.hasCholeraResistance());
        assertEquals(0, stats.getMultivitaminDoses());
        assertTrue(hand().m_41619_());
    }

    @Test
    void splintMendsTheLegFirstAndStandsThePlayerUp() { // 5.9
        PlayerStats stats = stats(player);
        stats.setLegFracture(true);
        stats.setArmFracture(true);
        // One tick applies the fracture pose before the splint is used.
        tick(1);
        assertEquals(Pose.SWIMMING, player.m_20089_());
        hold(player, ModItems.SPLINT.get(), 1);
        // With both fractures, the first splint mends the leg only and the pose returns to
        // standing; the second splint mends the arm.
        useFully(player);
        assertFalse(stats.hasLegFracture());
        assertTrue(stats.hasArmFracture());
        assertEquals(Pose.STANDING, player.m_20089_());
        assertTrue(hand().m_41619_());

        hold(player, ModItems.SPLINT.get(), 1);
        useFully(player);
        assertFalse(stats.hasArmFracture());
        tick(20);
        assertFalse(player.m_21023_(ModEffects.ARM_FRACTURE.get()));
    }

    @Test
    void morphineKeepsWeaknessAndSlownessAwayForThirtySeconds() { // 5.10
        PlayerStats stats = stats(player);
        hold(player, ModItems.MORPHINE.get(), 1);
        useFully(player);
        assertTrue(stats.getMorphineSecondsRemaining() > 28);
        // Both effects are added for 600 ticks, and one tick later they must be gone while
        // morphine lasts.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600, 0, false, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 600, 0, false, false, true));
        tick(1);
        assertFalse(player.m_21023_(MobEffects.f_19613_));
        assertFalse(player.m_21023_(MobEffects.f_19597_));

        // After 31 seconds morphine has run out, and the same effect then stays.
        tick(31 * 20);
        assertEquals(0, stats.getMorphineSecondsRemaining());
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600, 0, false, false, true));
        tick(1);
        assertTrue(player.m_21023_(MobEffects.f_19613_));
    }

    @Test
    void adrenalineLetsThePlayerSprintWithoutDrain() { // 5.11
        PlayerStats stats = stats(player);
        hold(player, ModItems.ADRENALINE.get(), 1);
        useFully(player);
        assertTrue(stats.getAdrenalineSecondsRemaining() > 58);
        local().m_6858_(true);
        tick(1);
        // Stamina is set after the first tick, and 40 more ticks must leave it at exactly 50.
        stats.setStamina(50);
        tick(40);
        assertEquals(50, stats.getStamina(), 0.001);

        // After another 60 seconds adrenaline has ended, and one more second lowers stamina below
        // 50.
        tick(60 * 20);
        assertFalse(stats.hasActiveAdrenaline());
        tick(20);
        assertTrue(stats.getStamina() < 50);
    }

    @Test
    void ai2StopsBleedingCuresSepsisAndHeals() { // 5.12
        PlayerStats stats = stats(player);
        stats.setBleedingLevel(2);
        stats.setSepsisLevel(1);
        player.setHealth(10);
        hold(player, ModItems.AI2.get(), 1);
        useFully(player);
        assertEquals(0, stats.getBleedingLevel());
        assertEquals(0, stats.getSepsisLevel());
        assertTrue(stats.hasActiveAi2Healing());
        // AI2 also puts the item on cooldown; the rules test times how long it lasts.
        assertTrue(player.m_36335_().m_41519_(ModItems.AI2.get()));
        assertTrue(hand().m_41619_());
        float health = player.m_21223_();
        tick(100);
        // 100 ticks, 5 seconds, must add at least 2 health; the 0.01 covers float rounding.
        assertTrue(player.m_21223_() >= health + 2.0F - 0.01F, "health " + health + " -> " + player.m_21223_());
    }
}
