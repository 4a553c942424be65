/*
 * Tests PlayerStats on its own and through the per-second pass, covering value clamps, stamina
 * exhaustion with hysteresis, and bleeding sources tied to the bleeding level. It also covers
 * sepsis and cholera sharing one tetracycline cooldown, cholera exposure and resistance, and NBT
 * round trips including older keys. The temperature tests place blocks and fluids, set rain and
 * day time, run 20 ticks, and read the temperature, water and health the pass produced.
 */
package com.raldabex.yosiasminez.stats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.player.BodyPart;
import com.raldabex.yosiasminez.player.PlayerStats;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import org.junit.jupiter.api.Test;

/** The rules of PlayerStats and of the per-second temperature pass. */
class PlayerStatsRulesTest extends HostTest {

    @Test
    void settersClampToTheirRanges() {
        // The clamped limits shown are: blood at least 0, water at most 5000, temperature from -15
        // to 50, bleeding level 3, bleeding source 6, sepsis level 2 and 5 tetracycline doses.
        // Negative saline seconds count as no active saline.
        PlayerStats stats = stats(player);
        stats.setBlood(-5.0f);
        assertEquals(0.0f, stats.getBlood());
        stats.setWater(9000.0f);
        assertEquals(5000.0f, stats.getWater());
        stats.setTemperature(-40.0f);
        assertEquals(-15.0f, stats.getTemperature());
        stats.setTemperature(70.0f);
        assertEquals(50.0f, stats.getTemperature());
        stats.setBleedingLevel(7);
        assertEquals(3, stats.getBleedingLevel());
        stats.setBleedingSource(9);
        assertEquals(6, stats.getBleedingSource());
        stats.setSepsisLevel(4);
        assertEquals(2, stats.getSepsisLevel());
        for (int i = 0; i < 6; i++) {
            stats.addTetracyclineDose();
        }
        assertEquals(5, stats.getTetracyclineDoses());
        stats.setSalineSecondsRemaining(-3);
        assertFalse(stats.hasActiveSaline());
    }

    @Test
    void staminaExhaustionHasHysteresis() {
        PlayerStats stats = stats(player);
        // Exhaustion starts at or below 0 and clears only when stamina reaches 10. At 5 the player
        // stays exhausted and cannot sprint.
        stats.setStamina(-1.0f);
        assertTrue(stats.isStaminaExhausted());
        stats.setStamina(5.0f);
        assertTrue(stats.isStaminaExhausted());
        assertFalse(stats.canSprintWithStamina());
        stats.setStamina(10.0f);
        assertFalse(stats.isStaminaExhausted());
        assertTrue(stats.canSprintWithStamina());

        // Loading keeps a saved exhaustion flag at stamina 5, but the same flag loaded with
        // stamina 50 comes back cleared. An empty tag loads stamina as 100.
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("stamina", 5.0f);
        tag.m_128379_("staminaExhausted", true);
        stats.loadNBT(tag);
        assertTrue(stats.isStaminaExhausted());
        tag.m_128350_("stamina", 50.0f);
        stats.loadNBT(tag);
        assertFalse(stats.isStaminaExhausted());
        stats.loadNBT(new CompoundTag());
        assertEquals(100.0f, stats.getStamina());
    }

    @Test
    void bleedingSourcesFollowTheLevel() {
        PlayerStats stats = stats(player);
        stats.setBleedingLevel(1);
        // At level 1, an UNKNOWN wound is recorded as TORSO.
        stats.registerBleedingWound(BodyPart.UNKNOWN, 0);
        assertEquals(BodyPart.TORSO.getId(), stats.getBleedingSource());

        // At level 1, a wound with index 1 leaves the secondary source unset. At level 2 the same
        // call records HEAD as the secondary source and keeps TORSO as the first.
        stats.registerBleedingWound(BodyPart.HEAD, 1);
        assertEquals(0, stats.getBleedingSourceSecondary());
        stats.setBleedingLevel(2);
        stats.registerBleedingWound(BodyPart.HEAD, 1);
        assertEquals(BodyPart.TORSO.getId(), stats.getBleedingSource());
        assertEquals(BodyPart.HEAD.getId(), stats.getBleedingSourceSecondary());

        // A secondary source exists only at level 2. Level 1 and level 3 both drop it, and level 0
        // also drops the first source and brings blood loss per second to 0.
        stats.setBleedingLevel(1);
        assertFalse(stats.hasBleedingSourceSecondary());
        stats.setBleedingLevel(3);
        assertFalse(stats.hasBleedingSourceSecondary());
        stats.setBleedingLevel(0);
        assertFalse(stats.hasBleedingSource());
        assertEquals(0.0f, stats.getBleedingBloodLossPerSecond());

        // The older key bleedingWounds loads as the level. The secondary source of 4 is dropped
        // because level 1 allows no secondary.
        CompoundTag old = new CompoundTag();
        old.m_128405_("bleedingWounds", 1);
        old.m_128405_("bleedingSource", 3);
        old.m_128405_("bleedingSourceSecondary", 4);
        stats.loadNBT(old);
        assertEquals(1, stats.getBleedingLevel());
        assertEquals(3, stats.getBleedingSource());
        assertEquals(0, stats.getBleedingSourceSecondary());
    }

    @Test
    void sepsisStagesAndTheSharedTetracyclineCooldown() {
        PlayerStats stats = stats(player);
        // Scheduling stage one sets 30 pending seconds. Setting level 1 again keeps the 50
        // remaining seconds instead of restarting them. Scheduling while already at level 1 leaves
        // pending at 0.
        stats.scheduleStageOneSepsis();
        assertEquals(30, stats.getPendingSepsisSeconds());
        stats.setSepsisLevel(1);
        stats.setSepsisStageOneSecondsRemaining(50);
        stats.setSepsisLevel(1);
        assertEquals(50, stats.getSepsisStageOneSecondsRemaining());
        stats.setPendingSepsisSeconds(0);
        stats.scheduleStageOneSepsis();
        assertEquals(0, stats.getPendingSepsisSeconds());

        // The immediate stage two sets sepsis damage seconds to 30 and clears the stage one timer.
        // The 40-second cooldown survives curing sepsis while cholera is active, and clears only
        // when cholera is cured too.
        stats.activateCholera();
        stats.restartTetracyclineDoseCooldown();
        stats.startImmediateStageTwoSepsis();
        assertEquals(2, stats.getSepsisLevel());
        assertEquals(0, stats.getSepsisStageOneSecondsRemaining());
        assertEquals(30, stats.getSepsisDamageSeconds());
        assertEquals(40, stats.getTetracyclineDoseCooldownSeconds());
        stats.cureSepsis();
        assertEquals(40, stats.getTetracyclineDoseCooldownSeconds());
        stats.cureCholera();
        assertEquals(0, stats.getTetracyclineDoseCooldownSeconds());

        // The reverse order gives the same result: curing cholera keeps the cooldown while sepsis
        // is at level 2. Dropping sepsis to 0 then clears both the doses and the cooldown.
        stats.setSepsisLevel(2);
        stats.addTetracyclineDose();
        stats.restartTetracyclineDoseCooldown();
        stats.activateCholera();
        assertEquals(40, stats.getTetracyclineDoseCooldownSeconds());
        stats.cureCholera();
        assertEquals(40, stats.getTetracyclineDoseCooldownSeconds());
        stats.setSepsisLevel(0);
        assertEquals(0, stats.getTetracyclineDoses());
        assertEquals(0, stats.getTetracyclineDoseCooldownSeconds());
    }

    @Test
    void choleraExposureResistanceAndCure() {
        PlayerStats stats = stats(player);
        // Exposure sets 60 pending seconds. Resistance clears the pending count and the
        // multivitamin doses, and later exposure during resistance adds nothing.
        stats.exposeToCholera();
        assertEquals(60, stats.getPendingCholeraSeconds());
        stats.addMultivitaminDose();
        stats.activateCholeraResistance();
        assertEquals(0, stats.getPendingCholeraSeconds());
        assertEquals(0, stats.getMultivitaminDoses());
        stats.exposeToCholera();
        assertEquals(0, stats.getPendingCholeraSeconds());

        // Exposure while cholera is already active adds nothing. Seven dose calls return at most
        // 5, and after a cure the count starts again at 1.
        stats.setCholeraResistanceSeconds(0);
        stats.activateCholera();
        stats.exposeToCholera();
        assertEquals(0, stats.getPendingCholeraSeconds());
        assertEquals(5, addDoses(stats));
        stats.cureCholera();
        assertFalse(stats.hasCholera());
        assertEquals(1, stats.addCholeraTetracyclineDose());
    }

    /**
     * Returns the count reported by the last of seven dose calls.
     */
    private static int addDoses(PlayerStats stats) {
        int doses = 0;
        for (int i = 0; i < 7; i++) {
            doses = stats.addCholeraTetracyclineDose();
        }
        return doses;
    }

    @Test
    void everyKeySavedIsLoadedBack() {
        PlayerStats stats = stats(player);
        stats.setBlood(4321.5f);
        stats.setWater(1234.5f);
        stats.setEnergy(987.5f);
        stats.setTemperature(-7.5f);
        // Setting stamina to 0 then 4 leaves the player exhausted at stamina 4, so both the value
        // and the flag are saved with non-default values.
        stats.setStamina(0.0f);
        stats.setStamina(4.0f);
        stats.setMorphineSecondsRemaining(11);
        stats.setAdrenalineSecondsRemaining(12);
        stats.setWhiskeyWindowSecondsRemaining(13);
        stats.setAi2HealingSecondsRemaining(14);
        stats.setLegFracture(true);
        stats.setArmFracture(true);
        stats.setBleedingLevel(3);
        stats.setBleedingSource(2);
        stats.setBleedingSourceSecondary(5);
        stats.setSalineSecondsRemaining(15);
        stats.setSepsisLevel(1);
        stats.setPendingSepsisSeconds(16);
        stats.setSepsisStageOneSecondsRemaining(17);
        stats.setSepsisDamageSeconds(18);
        stats.setTetracyclineDoses(3);
        stats.setTetracyclineDoseCooldownSeconds(19);
        stats.activateCholera();
        stats.setPendingCholeraSeconds(20);
        stats.addCholeraTetracyclineDose();
        stats.addMultivitaminDose();
        stats.setCholeraResistanceSeconds(21);
        stats.setStomachEnergy(22.5f);
        stats.setStomachWater(23.5f);
        stats.setStomachWindowSecondsRemaining(24);
        stats.setStomachOverloadSecondsRemaining(25);
        stats.setVomitingTicksRemaining(26);
        CompoundTag saved = stats.saveNBT();

        PlayerStats loaded = new PlayerStats();
        loaded.loadNBT(saved);

        // Saving the loaded copy again gives an equal tag with 32 keys.
        assertEquals(saved, loaded.saveNBT());
        assertEquals(32, saved.getAllKeys().size());

        // The older stomach keys still load. Keys missing from the tag load as 22 degrees and 30
        // sepsis damage seconds.
        CompoundTag old = new CompoundTag();
        old.m_128350_("stomachEnergyIntake", 7.0f);
        old.m_128350_("stomachWaterIntake", 8.0f);
        loaded.loadNBT(old);
        assertEquals(7.0f, loaded.getStomachEnergy());
        assertEquals(8.0f, loaded.getStomachWater());
        assertEquals(22.0f, loaded.getTemperature());
        assertEquals(30, loaded.getSepsisDamageSeconds());
    }

    /** Runs one per-second pass at 22 degrees of day time and returns the new temperature. */
    private float temperatureAfterOneSecond() {
        // Starting 20 ticks before day time 2500 runs one per-second pass, which ends at day time
        // 2500. The tests read the base there as 22.
        player.m_284548_().setDayTime(2500 - 20);
        tick(20);
        return stats(player).getTemperature();
    }

    private void place(int x, int y, int z, Block block, boolean lit) {
        var state = block.m_49966_();
        // Only a block whose state has the f_61443_ property is given the lit value. Any other
        // block is placed in its default state.
        if (state.m_61138_(BlockStateProperties.f_61443_)) {
            state = state.setValue(BlockStateProperties.f_61443_, lit);
        }
        player.m_284548_().m_7731_(new BlockPos(x, y, z), state, 3);
    }

    @Test
    void heatSourcesWaterAndShelterChangeTemperature() {
        ServerLevel level = player.m_284548_();
        place(1, 64, 0, Blocks.f_50683_, false);
        // The block at one block away is placed unlit and leaves 22. The next placements raise the
        // reading to 26, then 27, then 32, as each stronger source is added.
        assertEquals(22.0f, temperatureAfterOneSecond(), 1e-4f);
        place(2, 64, 0, Blocks.f_50094_, true);
        assertEquals(26.0f, temperatureAfterOneSecond(), 1e-4f);
        place(3, 64, 0, Blocks.f_50083_, false);
        assertEquals(27.0f, temperatureAfterOneSecond(), 1e-4f);
        place(5, 64, 0, Blocks.f_50684_, true);
        place(0, 64, 1, Blocks.f_49991_, false);
        // only the strongest source counts: lava within 2 blocks
        assertEquals(32.0f, temperatureAfterOneSecond(), 1e-4f);
        // Removing these four blocks leaves only the unlit block at (1, 64, 0).
        for (BlockPos pos : new BlockPos[] {new BlockPos(2, 64, 0), new BlockPos(3, 64, 0),
                new BlockPos(5, 64, 0), new BlockPos(0, 64, 1)}) {
            level.m_7471_(pos, false);
        }

        // in the rain, a position holding water is not rained on
        level.setRaining(true);
        level.setFluid(new BlockPos(0, 64, 0), Fluids.WATER.defaultFluidState());
        // In rain, water at the feet gives 17 and water at head height as well gives 10. With no
        // water the player is rained on and gets 18, and a roof at y 70 brings it back to 22.
        assertEquals(17.0f, temperatureAfterOneSecond(), 1e-4f);
        level.setFluid(new BlockPos(0, 65, 0), Fluids.WATER.defaultFluidState());
        assertEquals(10.0f, temperatureAfterOneSecond(), 1e-4f);
        level.setFluid(new BlockPos(0, 64, 0), Fluids.EMPTY.defaultFluidState());
        level.setFluid(new BlockPos(0, 65, 0), Fluids.EMPTY.defaultFluidState());
        assertEquals(18.0f, temperatureAfterOneSecond(), 1e-4f);
        place(0, 70, 0, Blocks.f_50094_, false);
        // the unlit campfire left at 1 block is no heat, and the roof keeps the rain off
        assertEquals(22.0f, temperatureAfterOneSecond(), 1e-4f);
    }

    @Test
    void extremeHeatHurtsAndDrainsWater() {
        stats(player).activateCholera();
        // The block at one block away is lit this time. The pass at day time 7000 then combines
        // the base, the heat source and cholera.
        place(1, 64, 0, Blocks.f_50683_, true);
        player.m_284548_().setDayTime(7000 - 20);
        tick(20);
        // 30 at 7000, +12 campfire, +5 cholera
        assertEquals(47.0f, stats(player).getTemperature(), 1e-4f);
        // 0.2 standing, 0.9 above 45 degrees, 30 for cholera
        assertEquals(600.0f - 31.1f, stats(player).getWater(), 1e-3f);
        // 0.5 above 45 degrees, divided by 5; cholera blocks any regeneration
        assertEquals(19.9f, player.m_21223_(), 1e-4f);
    }
}
