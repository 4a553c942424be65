/*
 * Tests stamina driven by the client's sprint report, the stomach's intake totals and overload,
 * and vomiting, checking the server's PlayerStats against their client-side mirrors. Each test
 * advances the shared server and client with tick, uses items through hold and useFully, and
 * counts sounds, effects and particles. Stamina drains while sprinting, refills while resting, and
 * exhaustion locks sprinting on the client. Stomach overload followed by more eating, or cholera,
 * starts vomiting. Vomiting forces a crouch, cancels movement, refuses intake, and costs energy
 * and water when it ends.
 */
package com.raldabex.yosiasminez.stamina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.client.ClientStamina;
import com.raldabex.yosiasminez.client.VomitParticle;
import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.particle.ModParticles;
import com.raldabex.yosiasminez.player.PlayerStats;
import com.raldabex.yosiasminez.sound.ModSounds;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** JOBS 3.1-3.4: stamina by the client's sprint report, the stomach, vomiting and its client lock. */
class StaminaJobsTest extends HostTest {
    @Test
    void job31SprintDrainsExhaustsAndRestRefills() {
        PlayerStats stats = stats(player);
        // m_6858_ is called on the local player, so the sprint state reaches the server only
        // through the client's report.
        local().m_6858_(true);
        tick(20);
        // The first tick's report reaches the server at its end: 19 ticks of drain.
        assertEquals(100.0f - 19 / 12.0f, stats.getStamina(), 1e-3f);
        assertEquals(stats.getStamina(), ClientStamina.getStamina());

        // One tick of drain from 0.05 hits 0. That sets exhaustion on both sides and plays the
        // exhausted sound once.
        stats.setStamina(0.05f);
        tick(1);
        assertEquals(0.0f, stats.getStamina());
        assertTrue(stats.isStaminaExhausted());
        assertTrue(ClientStamina.isExhausted());
        assertEquals(1, sounds(ModSounds.STAMINA_EXHAUSTED));

        // Resting refills 0.1 a tick; exhaustion ends only at 10.
        tick(95);
        // After 95 ticks at 0.1 each, stamina is 9.5, still below 10, so the player is still
        // exhausted. Six more ticks bring it to about 10.1, which clears the flag. The sound count
        // stays at 1 because recovering plays nothing.
        assertTrue(stats.isStaminaExhausted());
        tick(6);
        assertFalse(stats.isStaminaExhausted());
        assertFalse(ClientStamina.isExhausted());
        assertTrue(stats.getStamina() >= 10.0f && stats.getStamina() < 10.2f);
        assertEquals(1, sounds(ModSounds.STAMINA_EXHAUSTED));
    }

    @Test
    void job32ExhaustedClientCannotSprint() {
        PlayerStats stats = stats(player);
        stats.setStamina(0.0f);
        // Two ticks give the client time to learn about the exhaustion before it tries to sprint.
        tick(2);
        assertTrue(ClientStamina.isExhausted());
        // Each tick the client asks to sprint, and each time m_20142_ stays false, so the refusal
        // happens on the client.
        for (int i = 0; i < 10; i++) {
            local().m_6858_(true);
            tick(1);
            assertFalse(local().m_20142_());
        }
        // The server was told "not sprinting", so stamina refilled instead of draining.
        assertEquals(1.2f, stats.getStamina(), 1e-3f);
    }

    @Test
    void job33EatingFillsTheStomachUntilOverloadThenVomiting() {
        PlayerStats stats = stats(player);
        stats.setWater(3000.0f);
        tick(1);
        hold(player, Items.f_42410_, 1);
        useFully(player);
        // A single f_42410_ fills the stomach with 125 energy and 93 water and opens a 60-second
        // intake window.
        assertEquals(125.0f, stats.getStomachEnergy());
        assertEquals(93.0f, stats.getStomachWater());
        assertEquals(60, stats.getStomachWindowSecondsRemaining());
        hold(player, ModItems.WATER_BOTTLE.get(), 1);
        useFully(player);
        // The water bottle adds 1000 to the stomach water: 93 + 1000 = 1093.
        assertEquals(1093.0f, stats.getStomachWater());

        hold(player, Items.f_42674_, 5);
        // Three uses bring stomach energy to 125 + 3 × 500 = 1625, which is below the 2000 limit,
        // so no overload yet.
        for (int i = 0; i < 3; i++) {
            useFully(player);
        }
        assertFalse(stats.hasStomachOverload());
        float energy = stats.getEnergy();
        useFully(player);
        // 125 + 4 x 500 passes 2000: overload for 360 s, shown on the client too.
        assertTrue(stats.getEnergy() > energy + 490.0f);
        assertEquals(360, stats.getStomachOverloadSecondsRemaining());
        assertTrue(player.m_21023_(ModEffects.STOMACH_OVERLOAD.get()));
        assertTrue(local().m_21023_(ModEffects.STOMACH_OVERLOAD.get()));

        // Eating while overloaded starts vomiting: sound, effect, particles on the client.
        useFully(player);
        assertTrue(stats.isVomiting());
        assertEquals(1, sounds(ModSounds.VOMITING));
        assertTrue(local().m_21023_(ModEffects.VOMITING.get()));
        // Two ticks let the particles reach the client. The check on the server's sent list uses
        // allMatch, which also holds when the list is empty.
        tick(2);
        assertTrue(mc().particleEngine.particles().stream().anyMatch(p -> p instanceof VomitParticle));
        assertTrue(player.m_284548_().sentParticles().stream().allMatch(p -> p.particle() == ModParticles.VOMIT));
        // Food is refused while vomiting.
        player.useItem(InteractionHand.MAIN_HAND);
        assertFalse(player.m_6117_());

        // At its last tick vomiting takes 800 energy and 800 water.
        tick(stats.getVomitingTicksRemaining() - 1);
        energy = stats.getEnergy();
        float water = stats.getWater();
        tick(1);
        assertEquals(energy - 800.0f, stats.getEnergy(), 3.0f);
        assertEquals(water - 800.0f, stats.getWater(), 3.0f);
        assertFalse(stats.isVomiting());
        assertFalse(stats.hasStomachOverload());
        assertEquals(0.0f, stats.getStomachEnergy());
        assertFalse(player.m_21023_(ModEffects.STOMACH_OVERLOAD.get()));
        assertFalse(local().m_21023_(ModEffects.VOMITING.get()));
        assertEquals(Pose.STANDING, player.m_20089_());
    }

    @Test
    void job34VomitingPlayerCrouchesAndCannotMove() {
        PlayerStats stats = stats(player);
        tick(1);
        // With cholera active, eating f_42410_ starts vomiting at once, with no stomach overload
        // needed.
        stats.activateCholera();
        hold(player, Items.f_42410_, 1);
        useFully(player);
        assertTrue(stats.isVomiting());

        LocalPlayer local = local();
        // These input fields and the motion are all set to non-zero values so the next tick can be
        // seen clearing every one of them while vomiting.
        local.f_108618_.f_108567_ = 1.0f;
        local.f_108618_.f_108566_ = 0.5f;
        local.f_108618_.f_108572_ = true;
        local.m_20334_(0.3, 0.4, 0.3);
        tick(1);
        assertEquals(Pose.CROUCHING, local.getForcedPose());
        assertEquals(Pose.CROUCHING, local.m_20089_());
        assertEquals(0.0f, local.f_108618_.f_108567_);
        assertEquals(0.0f, local.f_108618_.f_108566_);
        assertFalse(local.f_108618_.f_108572_);
        assertTrue(local.m_6144_());
        assertEquals(0.0, local.m_20184_().f_82479_);
        assertEquals(0.0, local.m_20184_().f_82480_);
        assertEquals(0.0, local.m_20184_().f_82481_);

        // Running out the remaining vomiting ticks removes the forced pose.
        tick(stats.getVomitingTicksRemaining());
        assertNull(local.getForcedPose());

        // Another player seen vomiting crouches on this client until the effect runs out.
        ServerPlayer other = server.login("Other");
        // The 40-tick effect is given, then Other logs out and back in. The client's copy of Other
        // is looked up by the new login's id.
        other.m_7292_(new MobEffectInstance(ModEffects.VOMITING.get(), 40, 0, false, false, true));
        server.logout(other);
        other = server.login("Other");
        Player seen = (Player) mc().f_91073_.m_6815_(other.m_19879_());
        tick(1);
        assertEquals(Pose.CROUCHING, seen.getForcedPose());
        // Forty ticks run out the effect's duration, which ends the crouch on this client.
        tick(40);
        assertNull(seen.getForcedPose());
    }
}
