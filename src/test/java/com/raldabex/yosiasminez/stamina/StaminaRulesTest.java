package com.raldabex.yosiasminez.stamina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.player.PlayerStats;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules under jobs 3.1 and 3.3: drain, regen, adrenaline, stomach limit and window, vomiting. */
class StaminaRulesTest extends HostTest {
    private PlayerStats stats;

    @BeforeEach
    void firstTick() {
        stats = stats(player);
        tick(1);
    }

    /** Stamina gained (negative: lost) over one tick. */
    private float staminaStep(float from) {
        stats.setStamina(from);
        tick(1);
        return stats.getStamina() - from;
    }

    private void sprint(boolean sprinting) {
        local().m_6858_(sprinting);
        tick(1);
    }

    private void eat(Item item) {
        hold(player, item, 1);
        useFully(player);
    }

    /** Ticks up to the next whole second, when the stomach counters move. */
    private void toNextSecond() {
        do {
            tick(1);
        } while (player.f_19797_ % 20 != 0);
    }

    @Test
    void drainDoublesBelowTenHealthAndAdrenalineStopsIt() {
        sprint(true);
        assertEquals(-1 / 12.0f, staminaStep(50.0f), 1e-4f);
        player.setHealth(9.5f);
        assertEquals(-1 / 6.0f, staminaStep(50.0f), 1e-4f);
        player.setHealth(10.0f);
        assertEquals(-1 / 12.0f, staminaStep(50.0f), 1e-4f);

        stats.activateAdrenaline();
        assertEquals(0.0f, staminaStep(50.0f));
        toNextSecond();
        assertEquals(59, stats.getAdrenalineSecondsRemaining());
        // Resting under adrenaline still refills.
        sprint(false);
        assertEquals(0.1f, staminaStep(50.0f), 1e-4f);
    }

    @Test
    void regenSlowedByLowBloodAndCholera() {
        assertEquals(0.1f, staminaStep(50.0f), 1e-4f);
        stats.setBlood(3000.0f);
        assertEquals(0.07f, staminaStep(50.0f), 1e-4f);
        stats.setBlood(1500.0f);
        assertEquals(0.1f / 3.0f, staminaStep(50.0f), 1e-4f);
        stats.activateCholera();
        assertEquals(0.1f / 6.0f, staminaStep(50.0f), 1e-4f);
        stats.setBlood(5000.0f);
        assertEquals(0.05f, staminaStep(50.0f), 1e-4f);
        // Stamina stops at 100.
        assertEquals(0.01f, staminaStep(99.99f), 1e-4f);
        assertEquals(0.0f, staminaStep(100.0f));
    }

    @Test
    void stomachLimitAndIntakeWindow() {
        // 1874 + apple 125 = 1999 stays under the limit; the window restarts at 60 s.
        stats.setStomachEnergy(1874.0f);
        eat(Items.f_42410_);
        assertEquals(1999.0f, stats.getStomachEnergy());
        assertFalse(stats.hasStomachOverload());
        assertEquals(60, stats.getStomachWindowSecondsRemaining());

        // When the window runs out the totals are forgotten.
        stats.setStomachWindowSecondsRemaining(1);
        toNextSecond();
        assertEquals(0.0f, stats.getStomachEnergy());
        assertEquals(0.0f, stats.getStomachWater());

        // Bread's -50 water lowers water but not the stomach's water.
        float water = stats.getWater();
        eat(Items.f_42406_);
        assertEquals(200.0f, stats.getStomachEnergy());
        assertEquals(0.0f, stats.getStomachWater());
        assertEquals(water - 50.0f, stats.getWater(), 3.0f);

        // Water reaching exactly 2000 overloads; the window stops during overload.
        stats.setStomachWater(1907.0f);
        eat(Items.f_42410_);
        assertTrue(stats.hasStomachOverload());
        assertEquals(7200, player.getEffect(ModEffects.STOMACH_OVERLOAD.get()).getDuration());
        assertEquals(0, stats.getStomachWindowSecondsRemaining());

        // A lost effect comes back for the time left; at zero the stomach clears.
        stats.setStomachOverloadSecondsRemaining(3);
        player.m_21195_(ModEffects.STOMACH_OVERLOAD.get());
        toNextSecond();
        assertEquals(40, player.getEffect(ModEffects.STOMACH_OVERLOAD.get()).getDuration());
        toNextSecond();
        toNextSecond();
        assertFalse(stats.hasStomachOverload());
        assertEquals(0.0f, stats.getStomachEnergy());
        assertFalse(player.m_21023_(ModEffects.STOMACH_OVERLOAD.get()));
    }

    @Test
    void choleraVomitingTakesNoFoodAndRefusesOnlyIntake() {
        stats.activateCholera();
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400, 0, false, true, true));
        float energy = stats.getEnergy();
        eat(Items.f_42674_);
        // With cholera the potato restores nothing, is not counted, and starts vomiting.
        assertEquals(energy, stats.getEnergy(), 3.0f);
        assertEquals(0.0f, stats.getStomachEnergy());
        assertFalse(player.m_21023_(MobEffects.f_19614_));
        assertTrue(stats.isVomiting());
        assertTrue(player.m_21023_(ModEffects.VOMITING.get()));

        // Food and drink are refused while vomiting; other items are not.
        for (Item item : new Item[] {Items.f_42410_, ModItems.WATER_BOTTLE.get(), ModItems.SALINE_BAG.get()}) {
            hold(player, item, 1);
            player.useItem(InteractionHand.MAIN_HAND);
            assertEquals(item == ModItems.SALINE_BAG.get(), player.m_6117_());
        }
    }
}
