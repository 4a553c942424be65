/*
 * Starts each injury scenario from its triggering action on the host and checks health, stats,
 * effects, sounds, particles and the client's copies. Attackers come from the base class:
 * attackerAimingAt stands a second player two blocks south, whose eye height and x decide the body
 * part hit, mob sets a mob beside the victim with a fixed attack damage, and rolls fixes the
 * victim's random values. A weapon's HP figure is divided by 5 to give damage (15 HP = 3.0), then
 * scaled by the part hit and by the gear worn there.
 */
package com.raldabex.yosiasminez.injury;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldabex.yosiasminez.client.BloodDropParticle;
import com.raldabex.yosiasminez.client.ClientPlayerStats;
import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.particle.ModParticles;
import com.raldabex.yosiasminez.player.BodyPart;
import com.raldabex.yosiasminez.player.DamageHitContext;
import com.raldabex.yosiasminez.player.PlayerStats;
import com.raldabex.yosiasminez.sound.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** One run per injury job (JOBS 4.1 to 4.6), from its start on the host. */
class InjuryJobsTest extends InjuryTestBase {

    @Test
    void hitOnTheHeadWithACrowbarIsDoubledThenCutByTheHelmet() { // 4.1
        player.setItemSlot(EquipmentSlot.HEAD, stack(ModItems.BLACK_COMBAT_HELMET.get()));
        ServerPlayer attacker = attackerAimingAt(65.62D, 0.5D);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, stack(ModItems.CROWBAR.get()));
        // Twenty ticks is a full second, so at an attack speed of 1.0 the swing lands at full
        // strength; ten ticks gives 0.5 in the crowbar case.
        tick(20);

        attacker.attack(player);

        // crowbar 15 HP = 3.0, head x2, helmet 0.6 protection: 6.0 * 0.4
        assertEquals(20.0F - 2.4F, player.m_21223_(), 1.0E-4F);
        // The hit is remembered as a head hit for this attacker.
        assertEquals(BodyPart.HEAD, DamageHitContext.get(player, attacker));
    }

    @Test
    void macheteHitOnTheArmBleedsAndBreaksIt() { // 4.2
        // Eyes at 65.0 and x 0.75 land on the right arm; every roll being 0.05 makes both the
        // bleed and the fracture happen.
        ServerPlayer attacker = attackerAimingAt(65.0D, 0.75D);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, stack(ModItems.IRON_MACHETE.get()));
        player.setRandom(rolls(0.05D));
        tick(20);

        attacker.attack(player);

        PlayerStats stats = stats(player);
        assertEquals(1, stats.getBleedingLevel());
        assertEquals(BodyPart.RIGHT_ARM.getId(), stats.getBleedingSource());
        assertTrue(stats.hasArmFracture());
        assertTrue(player.m_21023_(ModEffects.LIGHT_BLEEDING.get()));
        assertTrue(player.m_21023_(ModEffects.ARM_FRACTURE.get()));
        // The fracture sound is the first one played in the overworld, and the client shows one
        // bleeding wound.
        assertEquals(ModSounds.FRACTURE, server.overworld().playedSounds().get(0).sound());
        assertEquals(1, ClientPlayerStats.getBleedingWounds());
        assertEquals(20.0F - 2.0F, player.m_21223_(), 1.0E-4F); // 20 HP = 4.0, arm x0.5
    }

    @Test
    void torsoHitWearsOnlyTheJacketAndVest() { // 4.3
        player.setItemSlot(EquipmentSlot.HEAD, stack(ModItems.BLACK_COMBAT_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, stack(ModItems.DUBOK_JACKET.get()));
        player.setItemSlot(EquipmentSlot.LEGS, stack(ModItems.DUBOK_PANTS.get()));
        player.setItemSlot(EquipmentSlot.FEET, stack(ModItems.DUBOK_BOOTS.get()));
        player.m_150109_().m_6836_(VEST, stack(ModItems.BLACK_PLATE_CARRIER.get()));
        player.setRandom(rolls(0.1D, 0.9D)); // torso, no bleeding

        // The mob deals 8; only the chest item and the vest take 1 damage each, and the health
        // lost is 8 × 0.9 × 0.5 = 3.6.
        mob(8.0F).doHurtTarget(player);

        assertEquals(0, player.m_6844_(EquipmentSlot.HEAD).m_41773_());
        assertEquals(1, player.m_6844_(EquipmentSlot.CHEST).m_41773_());
        assertEquals(0, player.m_6844_(EquipmentSlot.LEGS).m_41773_());
        assertEquals(0, player.m_6844_(EquipmentSlot.FEET).m_41773_());
        assertEquals(1, player.m_150109_().m_8020_(VEST).m_41773_());
        assertEquals(20.0F - 8.0F * 0.9F * 0.5F, player.m_21223_(), 1.0E-4F);
    }

    @Test
    void tenBlockFallBreaksLegAndArmAndTheLegStopsJumps() { // 4.4
        player.setRandom(rolls(0.1D)); // left leg wound, arm fracture
        // A 10 block fall costs ceil((10 - 3) × 0.5) = ceil(3.5) = 4 health, breaks both a leg and
        // an arm and sets bleeding level 2 at the left leg.
        player.causeFallDamage(10.0F, 1.0F, player.m_269291_().fall());

        PlayerStats stats = stats(player);
        assertTrue(stats.hasLegFracture());
        assertTrue(stats.hasArmFracture());
        assertEquals(2, stats.getBleedingLevel());
        assertEquals(BodyPart.LEFT_LEG.getId(), stats.getBleedingSource());
        assertEquals(20.0F - 4.0F, player.m_21223_(), 1.0E-4F); // ceil((10 - 3) * 0.5)
        assertEquals(ModSounds.FRACTURE, server.overworld().playedSounds().get(0).sound());

        // One tick later the leg fracture shows on both sides: server player and client copy are
        // in the swimming pose, and the client copy carries the fracture effect.
        tick(1);
        assertEquals(Pose.SWIMMING, player.m_20089_());
        assertTrue(player.m_21023_(MobEffects.f_19597_));
        assertTrue(local().m_21023_(ModEffects.LEG_FRACTURE.get()));
        assertEquals(Pose.SWIMMING, local().m_20089_());

        // The jump leaves the vertical component at 0, where an unhurt jump in fallsByHeight gives
        // 0.42.
        player.jumpFromGround();
        assertEquals(0.0D, player.m_20184_().f_82480_);
    }

    @Test
    void heavilyBleedingPlayerDripsBloodToTheClient() { // 4.5
        stats(player).setBleedingLevel(3);
        player.setRandom(rolls(0.5D));

        // On the fourth tick a roll of 0.5 gives nextInt(2) = (int) (0.5 × 2) = 1, so 2 + 1 = 3
        // drops are sent.
        tick(4);

        var sent = server.overworld().sentParticles();
        assertEquals(3, sent.size()); // 2 + nextInt(2) drops on tick 4
        assertEquals(ModParticles.BLOOD_DROP, sent.get(0).particle());
        // The expected height is 64 + 1.8 × 0.61 = 65.098; the client's particle engine must also
        // hold a blood drop.
        assertEquals(64.0D + 1.8D * 0.61D, sent.get(0).y(), 1.0E-6D); // torso, the default source
        assertEquals(BodyPart.TORSO.getId(), stats(player).getBleedingSource());
        assertTrue(mc().particleEngine.particles().stream()
                .anyMatch(particle -> particle instanceof BloodDropParticle));
    }

    @Test
    void crowbarSetsAttackSpeedAndWearsPerHit() { // 4.6
        ServerPlayer attacker = attackerAimingAt(65.0D, 0.5D);
        ItemStack crowbar = stack(ModItems.CROWBAR.get());
        // The crowbar starts two points from breaking; attack speed reads 1.0 while it is held.
        crowbar.m_41721_(crowbar.m_41776_() - 2);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, crowbar);
        assertEquals(1.0D, attacker.getAttributeValue(Attributes.f_22283_), 1.0E-6D);
        tick(10);
        assertEquals(0.5F, attacker.getAttackStrengthScale(0.0F), 1.0E-6F); // half of 1 s

        // Each hit wears one point: the first leaves it one short, the second breaks it and
        // empties the attacker's main hand.
        attacker.attack(player);
        assertEquals(crowbar.m_41776_() - 1, crowbar.m_41773_());
        attacker.attack(player);
        assertTrue(attacker.m_21205_().m_41619_());
        assertFalse(crowbar.m_41773_() > 0);
    }
}
