/*
 * Checks the survival stats end to end through the host's player, server and tick loop from
 * HostTest. Each test changes a player's PlayerStats through stats(player), runs ticks with
 * tick(n), and then reads the server-side stats, the player's health and effects, the client
 * mirror ClientPlayerStats, or sound counts from sounds(...). Most rules act on a per-second pass
 * that runs once every 20 ticks. For that reason most tests run tick(20), and many first fix the
 * day time so that the temperature, and the rates that depend on it, have known values.
 */
package com.raldabex.yosiasminez.stats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.client.ClientPlayerStats;
import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.player.PlayerStats;
import com.raldabex.yosiasminez.player.PlayerStatsProvider;
import com.raldabex.yosiasminez.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import org.junit.jupiter.api.Test;

/** JOBS 2.1-2.13: the survival stats, run through the loader and the host's entry points. */
class SurvivalStatsJobsTest extends HostTest {

    /** Sets the day time so the next per-second pass (20 ticks on) sees {@code time}. */
    private void dayTimeAtNextSecond(long time) {
        // The following tick(20) advances the day time by 20, so dayTimeAtNextSecond(5000) stores
        // 4980 and the pass reads 5000.
        player.m_284548_().setDayTime(time - 20);
    }

    @Test
    void statsAttachToPlayersAndSurviveSaveAndLoad() {
        // A new player starts with the default of 5000 blood, while the ItemEntity check shows
        // that the stats attach only to players.
        PlayerStats stats = stats(player);
        assertEquals(5000.0f, stats.getBlood());
        assertFalse(new ItemEntity(player.m_9236_(), 0, 64, 0, ItemStack.f_41583_)
                .getCapability(PlayerStatsProvider.PLAYER_STATS).isPresent());
        stats.setBlood(3210.0f);
        stats.setBleedingLevel(2);
        stats.setCholeraResistanceSeconds(44);

        // Logging out and back in returns a different ServerPlayer object, so the three values set
        // above can only reach it through saving and loading.
        server.logout(player);
        ServerPlayer back = server.login("Player");

        assertNotSame(player, back);
        assertEquals(3210.0f, stats(back).getBlood());
        assertEquals(2, stats(back).getBleedingLevel());
        assertEquals(44, stats(back).getCholeraResistanceSeconds());
    }

    @Test
    void endReturnKeepsStatsAndDeathResetsThem() {
        player.changeDimension(server.getLevel(Level.END));
        stats(player).setBlood(2500.0f);
        stats(player).setWater(123.0f);

        // Coming back from the End makes a new player object, so stats must be copied onto it; the
        // old object then has no stats at all, which is why stats(player) is null.
        ServerPlayer returned = (ServerPlayer) player.changeDimension(server.overworld());

        assertNotSame(player, returned);
        assertEquals(2500.0f, stats(returned).getBlood());
        assertEquals(123.0f, stats(returned).getWater());
        assertNull(stats(player));

        // Float.MAX_VALUE damage makes sure the player dies. The later respawn with false then
        // restores the defaults of 5000 blood and 600 water, whereas the third test's respawn with
        // true keeps the values.
        returned.m_6469_(returned.m_269291_().m_287172_(), Float.MAX_VALUE);
        assertFalse(returned.m_6084_());
        ServerPlayer respawned = server.respawn(returned, false);

        assertEquals(5000.0f, stats(respawned).getBlood());
        assertEquals(600.0f, stats(respawned).getWater());
    }

    @Test
    void loginRespawnAndDimensionChangeSyncTheClient() {
        server.logout(player);
        // The game rule is set to true and the client mirror is zeroed before login. The
        // assertions below can then only pass if login itself clears the rule and sends fresh
        // defaults to the client.
        server.overworld().m_46469_().m_46170_(GameRules.f_46139_).m_46246_(true, server);
        ClientPlayerStats.set(0.0f, 0.0f, 0.0f, 0.0f, 0);
        player = server.login("Player");
        assertFalse(player.m_284548_().m_46469_().m_46207_(GameRules.f_46139_));
        assertEquals(5000.0f, ClientPlayerStats.getBlood());
        assertEquals(600.0f, ClientPlayerStats.getWater());
        assertEquals(22.0f, ClientPlayerStats.getTemperature());

        stats(player).setBlood(4100.0f);
        stats(player).setBleedingLevel(1);
        // The Nether change must clear the rule again and send the stats that were just set (4100
        // blood, 1 wound) to the client.
        player.changeDimension(server.getLevel(Level.NETHER));
        assertFalse(player.m_284548_().m_46469_().m_46207_(GameRules.f_46139_));
        assertEquals(4100.0f, ClientPlayerStats.getBlood());
        assertEquals(1, ClientPlayerStats.getBleedingWounds());

        stats(player).setWater(77.0f);
        stats(player).setEnergy(88.0f);
        stats(player).setTemperature(-3.0f);
        // Respawn with true keeps the set values, and they must reach the client mirror without
        // any tick.
        server.respawn(player, true);
        assertEquals(77.0f, ClientPlayerStats.getWater());
        assertEquals(88.0f, ClientPlayerStats.getEnergy());
        assertEquals(-3.0f, ClientPlayerStats.getTemperature());
    }

    @Test
    void vanillaHungerIsHeldEveryTick() {
        player.m_36324_().m_38705_(3);
        // A single tick is enough to bring food back to 19 and saturation to 0, so this hold runs
        // every tick and not only on the per-second pass.
        tick(1);
        assertEquals(19, player.m_36324_().getFoodLevel());
        assertEquals(0.0f, player.m_36324_().getSaturationLevel());
    }

    @Test
    void temperatureFollowsTimeWeatherAndHeat() {
        dayTimeAtNextSecond(5000);
        player.m_284548_().setRaining(true);
        player.m_284548_().setThundering(true);
        player.m_284548_().m_7731_(new BlockPos(1, 64, 0), Blocks.f_50683_.m_49966_(), 3);

        tick(20);

        // 26.5 at 5000, -7 in a thunderstorm, +12 from a lit campfire within 2 blocks
        assertEquals(31.5f, stats(player).getTemperature(), 1e-4f);
        // The client mirror shows the same 31.5 after the same pass, so the temperature is sent
        // every second.
        assertEquals(31.5f, ClientPlayerStats.getTemperature(), 1e-4f);
    }

    @Test
    void waterAndEnergyDrainAndSurvivalDamage() {
        dayTimeAtNextSecond(5000);
        local().m_6858_(true);
        tick(20);
        // sprinting 1.0, plus 0.1 water above 25 degrees
        assertEquals(600.0f - 1.1f, stats(player).getWater(), 1e-3f);
        // Energy falls by 1 in the second, and health stays at 20 while water and energy are above
        // zero.
        assertEquals(599.0f, stats(player).getEnergy(), 1e-3f);
        assertEquals(20.0f, player.m_21223_());

        stats(player).setWater(0.0f);
        stats(player).setEnergy(0.0f);
        // With water and energy at zero, the next pass applies the starving damage.
        tick(20);
        // 0.1 + 0.1 starving damage, divided by 5
        assertEquals(20.0f - 0.04f, player.m_21223_(), 1e-4f);
    }

    @Test
    void bleedingDrainsBloodShowsItsEffectAndKillsAtZero() {
        dayTimeAtNextSecond(2500);
        stats(player).setBleedingLevel(2);
        tick(20);
        // 25 lost at level 2, then 0.05 comfortable and 0.5 at full health regained
        assertEquals(5000.0f - 25.0f + 0.55f, stats(player).getBlood(), 1e-3f);
        // Only the effect for the current bleeding level is present, so level 2 shows
        // MEDIUM_BLEEDING and not LIGHT_BLEEDING.
        assertTrue(player.m_21023_(ModEffects.MEDIUM_BLEEDING.get()));
        assertFalse(player.m_21023_(ModEffects.LIGHT_BLEEDING.get()));

        stats(player).setBleedingLevel(3);
        stats(player).setBlood(40.0f);
        tick(20);
        // 40 blood at level 3 runs out within one pass; blood stops at exactly 0 rather than going
        // negative, and the player dies.
        assertEquals(0.0f, stats(player).getBlood());
        assertFalse(player.m_6084_());
    }

    @Test
    void sepsisStartsAdvancesAndHurts() {
        stats(player).setPendingSepsisSeconds(1);
        tick(20);
        // A pending count of 1 reaches zero on this pass and starts stage one with 180 seconds
        // left.
        assertEquals(1, stats(player).getSepsisLevel());
        assertEquals(180, stats(player).getSepsisStageOneSecondsRemaining());
        assertTrue(player.m_21023_(ModEffects.SEPSIS_STAGE_ONE.get()));

        stats(player).setSepsisStageOneSecondsRemaining(1);
        tick(20);
        // When stage one's timer runs out, the level becomes 2 and the stage-one effect is
        // replaced by stage two's.
        assertEquals(2, stats(player).getSepsisLevel());
        assertTrue(player.m_21023_(ModEffects.SEPSIS_STAGE_TWO.get()));
        assertFalse(player.m_21023_(ModEffects.SEPSIS_STAGE_ONE.get()));

        stats(player).setSepsisDamageSeconds(1);
        float health = player.m_21223_();
        tick(20);
        assertEquals(health - 0.2f, player.m_21223_(), 1e-4f);
        assertEquals(1, sounds(ModSounds.PAIN));
        // When the damage counter reaches zero it deals 0.2, plays one pain sound and restarts at
        // 30.
        assertEquals(30, stats(player).getSepsisDamageSeconds());
    }

    @Test
    void choleraStartsDrainsWaterAndResistanceCountsDown() {
        dayTimeAtNextSecond(2500);
        stats(player).setPendingCholeraSeconds(1);
        tick(20);
        // Cholera starts on the same pass that the pending count runs out.
        assertTrue(stats(player).hasCholera());
        // 30 for cholera plus 0.2 standing still, in the second it starts
        assertEquals(600.0f - 30.2f, stats(player).getWater(), 1e-3f);
        assertTrue(player.m_21023_(ModEffects.CHOLERA.get()));
        assertTrue(player.m_21023_(MobEffects.f_19599_));

        stats(player).setCholeraResistanceSeconds(5);
        tick(20);
        // the next second's temperature: 22.04 at 2520, plus 5 for cholera
        assertEquals(27.04f, stats(player).getTemperature(), 1e-3f);
        // Resistance drops by one per pass, from 5 to 4.
        assertEquals(4, stats(player).getCholeraResistanceSeconds());
    }

    @Test
    void regenerationSalineAndAi2Healing() {
        dayTimeAtNextSecond(2500);
        player.setHealth(10.0f);
        stats(player).setBlood(4000.0f);
        stats(player).setSalineSecondsRemaining(60);
        stats(player).startAi2Healing();
        tick(20);
        // health: (0.05 comfortable + 0.05 blood above 3750) / 5, plus 0.4 from AI-2
        assertEquals(10.0f + 0.02f + 0.4f, player.m_21223_(), 1e-4f);
        // blood: 8.333 saline, then 0.05 comfortable
        assertEquals(4000.0f + 8.333333f + 0.05f, stats(player).getBlood(), 1e-3f);
        assertEquals(600.0f - 0.2f + 3.3333333f, stats(player).getWater(), 1e-3f);
        // The saline timer loses one second per pass, from 60 to 59.
        assertEquals(59, stats(player).getSalineSecondsRemaining());
        // One pass after startAi2Healing leaves 14 seconds.
        assertEquals(14, stats(player).getAi2HealingSecondsRemaining());
    }

    @Test
    void debuffsFollowBloodAndHealthAndMorphineClearsThem() {
        stats(player).setBlood(2900.0f);
        tick(20);
        // At 2900 blood both effects have amplifier 1.
        assertEquals(1, player.getEffect(MobEffects.f_19613_).getAmplifier());
        assertEquals(1, player.getEffect(MobEffects.f_19597_).getAmplifier());

        stats(player).setBlood(5000.0f);
        player.setHealth(4.0f);
        tick(20);
        assertNull(player.getEffect(MobEffects.f_19613_));
        // With full blood but health at 4, the first effect is removed and the second rises to
        // amplifier 2.
        assertEquals(2, player.getEffect(MobEffects.f_19597_).getAmplifier());

        stats(player).activateMorphine();
        // Morphine clears the effect on the very next tick, without waiting for a per-second pass.
        tick(1);
        assertNull(player.getEffect(MobEffects.f_19597_));
    }

    @Test
    void timersCountDownOncePerSecond() {
        stats(player).activateMorphine();
        stats(player).startWhiskeyWindow();
        stats(player).restartTetracyclineDoseCooldown();
        tick(19);
        // After 19 ticks no pass has run yet; the countdown happens on the 20th tick.
        assertEquals(30, stats(player).getMorphineSecondsRemaining());
        tick(1);
        assertEquals(29, stats(player).getMorphineSecondsRemaining());
        assertEquals(299, stats(player).getWhiskeyWindowSecondsRemaining());
        // Each timer has lost exactly one second: whiskey 300 to 299, tetracycline 40 to 39.
        assertEquals(39, stats(player).getTetracyclineDoseCooldownSeconds());
    }

    @Test
    void conditionSoundsPlayOnTheirCooldowns() {
        dayTimeAtNextSecond(2500);
        player.m_284548_().setFluid(new BlockPos(0, 65, 0), Fluids.WATER.defaultFluidState());
        // Water is placed in both blocks the player stands in, at heights 64 and 65.
        player.m_284548_().setFluid(new BlockPos(0, 64, 0), Fluids.WATER.defaultFluidState());
        stats(player).setSepsisLevel(1);
        player.setHealth(4.0f);
        tick(20);
        // 22 - 12 under water = 10 is not cold yet; pain and sepsis play at once
        assertEquals(0, sounds(ModSounds.COLD));
        assertEquals(1, sounds(ModSounds.PAIN));
        assertEquals(1, sounds(ModSounds.SEPSIS_DISCOMFORT));

        dayTimeAtNextSecond(14000);
        tick(20);
        // 10 at 14000, - 12 under water: cold, a sound, then 10 quiet seconds
        assertEquals(1, sounds(ModSounds.COLD));
        // Ten more passes bring no further cold sound.
        tick(20 * 10);
        assertEquals(1, sounds(ModSounds.COLD));
        tick(20);
        // The eleventh pass after the first cold sound plays it again.
        assertEquals(2, sounds(ModSounds.COLD));
        assertEquals(1, sounds(ModSounds.SEPSIS_DISCOMFORT));
        // During the twelve passes since they first played, neither the pain sound nor the sepsis
        // sound plays again.
        assertEquals(1, sounds(ModSounds.PAIN));
    }
}
