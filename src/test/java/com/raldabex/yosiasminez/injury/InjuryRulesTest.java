/*
 * Pins down the factors and thresholds the injury scenarios rest on: damage per body part, how
 * clothing and gear scale it for each kind of source, bleed chances and how repeated hits add
 * bleeding, how long a hit is remembered, gear wearing out, fall heights and what a broken arm
 * still allows. loss heals the victim to 20 before each hit and returns what was lost, so checks
 * in one test don't add up. arrowAt builds an arrow source at a chosen height in front of the
 * victim, owned by a zero-damage mob so only the amount passed in counts.
 */
package com.raldabex.yosiasminez.injury;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.player.BodyPart;
import com.raldabex.yosiasminez.player.DamageHitContext;
import com.raldabex.yosiasminez.player.PlayerStats;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The rules the injury jobs rest on. */
class InjuryRulesTest extends InjuryTestBase {

    /** Health lost by the victim (healed to 20 first) to one hit. */
    private float loss(Runnable hit) {
        player.setHealth(20.0F);
        hit.run();
        return 20.0F - player.m_21223_();
    }

    private DamageSource arrowAt(double y) {
        // The arrow sits at x 0.5, z 1.0 just south of the victim, so only its height decides the
        // part.
        Entity arrow = at(new Entity(server.overworld()), 0.5D, y, 1.0D);
        return player.m_269291_().arrow(arrow, mob(0.0F));
    }

    @Test
    void partMultipliersAndClothing() {
        Mob mob = mob(10.0F);
        player.setRandom(rolls(0.1D));
        // A roll of 0.1 hits the torso at 1×; 0.5 hits an arm at 0.5×.
        assertEquals(10.0F, loss(() -> mob.doHurtTarget(player)), 1.0E-4F); // torso
        player.setRandom(rolls(0.5D));
        assertEquals(5.0F, loss(() -> mob.doHurtTarget(player)), 1.0E-4F); // arm
        player.m_20260_(true);
        // The tick lets crouching take effect; the same 0.1 roll then lands on the head at 2×.
        tick(1);
        player.setRandom(rolls(0.1D));
        assertEquals(20.0F, loss(() -> mob.doHurtTarget(player)), 1.0E-4F); // crouching: head
        player.m_20260_(false);
        tick(1);

        player.setItemSlot(EquipmentSlot.CHEST, stack(ModItems.DUBOK_JACKET.get()));
        player.setItemSlot(EquipmentSlot.LEGS, stack(ModItems.DUBOK_PANTS.get()));
        player.setRandom(rolls(0.5D));
        // Jacket on the arm: 10 × 0.5 × 0.9 = 4.5; with the vest added, the torso gives 10 × 0.9 ×
        // 0.5 = 4.5.
        assertEquals(4.5F, loss(() -> mob.doHurtTarget(player)), 1.0E-4F); // arm in jacket
        player.m_150109_().m_6836_(VEST, stack(ModItems.BLACK_PLATE_CARRIER.get()));
        player.setRandom(rolls(0.1D));
        assertEquals(4.5F, loss(() -> mob.doHurtTarget(player)), 1.0E-4F); // jacket and vest
        // Arrows skip the jacket: the vest alone turns 10 into 7.5, and an arrow at 64.3 hits a
        // leg at 0.5 with no cut from the pants.
        assertEquals(7.5F, loss(() -> player.m_6469_(arrowAt(65.0D), 10.0F)), 1.0E-4F); // vest only
        assertEquals(5.0F, loss(() -> player.m_6469_(arrowAt(64.3D), 10.0F)), 1.0E-4F); // leg, no pants

        // Eyes at 64.5 with x 0.4 land on the left leg; the crowbar's 3.0 × 0.5 for the leg × 0.9
        // for the pants gives 1.35.
        ServerPlayer attacker = attackerAimingAt(64.5D, 0.4D);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, stack(ModItems.CROWBAR.get()));
        assertEquals(3.0F * 0.5F * 0.9F, loss(() -> attacker.attack(player)), 1.0E-4F); // leg in pants
        assertEquals(BodyPart.LEFT_LEG, DamageHitContext.get(player, attacker));
    }

    @Test
    void helmetAndGasMaskOnTheHead() {
        player.setItemSlot(EquipmentSlot.HEAD, stack(ModItems.BLACK_COMBAT_HELMET.get()));
        player.m_150109_().m_6836_(FACE, stack(ModItems.PMK_40_GAS_MASK.get()));
        Entity blast = at(new Entity(server.overworld()), 0.5D, 65.7D, 1.0D);
        DamageSource explosion = player.m_269291_().explosion(blast, null);
        // At 65.7 the blast hits the head: 10 doubled to 20, × 0.5 for the helmet and × 0.85 for
        // the mask = 8.5.
        assertEquals(20.0F * 0.5F * 0.85F, loss(() -> player.m_6469_(explosion, 10.0F)), 1.0E-4F);
        // An arrow at that height gets only the helmet's 0.4: 20 × 0.4 = 8.
        assertEquals(20.0F * 0.4F, loss(() -> player.m_6469_(arrowAt(65.7D), 10.0F)), 1.0E-4F);
        ServerPlayer attacker = attackerAimingAt(65.62D, 0.5D);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, stack(ModItems.CROWBAR.get()));
        // The crowbar's 3.0 doubled to 6.0, × 0.4 for the helmet and × 0.95 for the mask = 2.28.
        assertEquals(6.0F * 0.4F * 0.95F, loss(() -> attacker.attack(player)), 1.0E-4F);
    }

    @Test
    void otherSourcesAndVictims() {
        player.setItemSlot(EquipmentSlot.FEET, stack(ModItems.DUBOK_BOOTS.get()));
        player.setRandom(rolls(0.9D)); // no broken arm to stop the attack below
        // With boots the 10 block fall costs 3.6 rather than the 4 seen without them, and the
        // boots take 1 damage.
        assertEquals(3.6F, loss(() -> player.causeFallDamage(10.0F, 1.0F, player.m_269291_().fall())), 1.0E-4F);
        assertEquals(1, player.m_6844_(EquipmentSlot.FEET).m_41773_()); // falls wear the boots
        // This source passes its 5 through with no part or gear factor.
        assertEquals(5.0F, loss(() -> player.m_6469_(player.m_269291_().m_269425_(), 5.0F)), 1.0E-4F);

        Mob victim = mob(0.0F);
        player.setItemSlot(EquipmentSlot.MAINHAND, stack(ModItems.FIRE_AXE.get()));
        player.attack(victim); // the weapon sets the amount for any victim: 40 HP = 8.0
        // The mob starts at 20, so the axe's 8.0 leaves 12; the shot then takes its full 10,
        // leaving 2.
        assertEquals(12.0F, victim.m_21223_(), 1.0E-4F);
        Entity arrow = at(new Entity(server.overworld()), 0.5D, 64.5D, 1.5D);
        victim.m_6469_(player.m_269291_().arrow(arrow, player), 10.0F); // a shot keeps its own amount
        assertEquals(2.0F, victim.m_21223_(), 1.0E-4F);
    }

    @Test
    void bleedingChanceByLevelWeaponAndGear() {
        Mob mob = mob(1.0F);
        // The first roll, 0.1, picks the torso and the second is tested against the bleed chance:
        // 0.29 is under 0.3 at level 0, so bleeding starts.
        player.setRandom(rolls(0.1D, 0.29D));
        mob.doHurtTarget(player);
        assertEquals(1, stats(player).getBleedingLevel()); // 0.29 < 0.3
        // A tick passes before the next hit; 0.41 misses the 0.4 chance at level 1, so the level
        // stays 1.
        tick(1);
        player.setRandom(rolls(0.1D, 0.41D));
        mob.doHurtTarget(player);
        assertEquals(1, stats(player).getBleedingLevel()); // 0.41 > 0.4 at level 1

        stats(player).setBleedingLevel(0);
        player.setItemSlot(EquipmentSlot.CHEST, stack(ModItems.DUBOK_JACKET.get()));
        player.m_150109_().m_6836_(VEST, stack(ModItems.BLACK_PLATE_CARRIER.get()));
        tick(1);
        // Jacket and vest shrink the chance, so a second roll of 0.15 now misses.
        player.setRandom(rolls(0.1D, 0.15D));
        mob.doHurtTarget(player);
        assertEquals(0, stats(player).getBleedingLevel()); // 0.3 * 0.95 * 0.5 = 0.1425

        ServerPlayer attacker = attackerAimingAt(65.0D, 0.5D);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, stack(ModItems.CROWBAR.get()));
        // Even a roll of 0.0 draws no bleed from the crowbar.
        player.setRandom(rolls(0.0D));
        tick(1);
        attacker.attack(player);
        assertEquals(0, stats(player).getBleedingLevel()); // a crowbar never cuts
    }

    @Test
    void sameAttackerBleedsOncePerTick() {
        Mob first = mob(1.0F);
        Mob second = mob(1.0F);
        player.setRandom(rolls(0.0D));
        // Every roll is 0.0, so each counted hit bleeds: first's second hit in a row adds nothing,
        // yet after second's hit first counts again, reaching 3 without a tick passing.
        first.doHurtTarget(player);
        first.doHurtTarget(player);
        assertEquals(1, stats(player).getBleedingLevel());
        second.doHurtTarget(player);
        first.doHurtTarget(player);
        assertEquals(3, stats(player).getBleedingLevel());
    }

    @Test
    void hitContextLastsTwoTicksForItsAttacker() {
        Mob mob = mob(1.0F);
        player.setRandom(rolls(0.5D));
        // A roll of 0.5 from the mob beside the victim hits the left arm.
        mob.doHurtTarget(player);
        tick(2);
        // Two ticks later the part is still known for this mob but unknown for any other attacker;
        // a third tick clears it.
        assertEquals(BodyPart.LEFT_ARM, DamageHitContext.get(player, mob));
        assertEquals(BodyPart.UNKNOWN, DamageHitContext.get(player, player));
        tick(1);
        assertEquals(BodyPart.UNKNOWN, DamageHitContext.get(player, mob));
    }

    @Test
    void vestJacketAndGasMaskBreak() {
        // Vest, jacket and mask each start one point from breaking, and so do the boots, to show
        // that gear not hit is left alone.
        ItemStack vest = stack(ModItems.BLACK_PLATE_CARRIER.get());
        vest.m_41721_(vest.m_41776_() - 1);
        ItemStack jacket = stack(ModItems.DUBOK_JACKET.get());
        jacket.m_41721_(jacket.m_41776_() - 1);
        ItemStack mask = stack(ModItems.PMK_40_GAS_MASK.get());
        mask.m_41721_(mask.m_41776_() - 1);
        ItemStack boots = stack(ModItems.DUBOK_BOOTS.get());
        int bootsDamage = boots.m_41776_() - 1;
        boots.m_41721_(bootsDamage);
        player.setItemSlot(EquipmentSlot.FEET, boots);
        player.m_150109_().m_6836_(VEST, vest);
        player.setItemSlot(EquipmentSlot.CHEST, jacket);
        player.m_150109_().m_6836_(FACE, mask);
        player.setItemSlot(EquipmentSlot.HEAD, stack(ModItems.RED_MILITARY_BERET.get()));
        Mob mob = mob(4.0F);

        // A torso hit with no bleed breaks the vest and the jacket and leaves the mask untouched.
        player.setRandom(rolls(0.1D, 0.9D));
        mob.doHurtTarget(player);
        assertTrue(player.m_150109_().m_8020_(VEST).m_41619_());
        assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_41619_());
        assertFalse(player.m_150109_().m_8020_(FACE).m_41619_());
        assertEquals(bootsDamage, player.m_6844_(EquipmentSlot.FEET).m_41773_(), "boots not hit stay whole");

        // Crouching moves the same roll to the head, which breaks the mask and puts 1 damage on
        // the beret.
        player.m_20260_(true);
        tick(1);
        player.setRandom(rolls(0.1D, 0.9D));
        mob.doHurtTarget(player);
        assertTrue(player.m_150109_().m_8020_(FACE).m_41619_());
        assertEquals(1, player.m_6844_(EquipmentSlot.HEAD).m_41773_());
    }

    @Test
    void fallsByHeight() {
        player.setRandom(rolls(0.9D));
        // 8 blocks cost ceil((8 - 3) × 0.5) = ceil(2.5) = 3 with no fracture, and a normal jump
        // still gives 0.42.
        assertEquals(3.0F, loss(() -> player.causeFallDamage(8.0F, 1.0F, player.m_269291_().fall())), 1.0E-4F);
        assertFalse(stats(player).hasAnyFracture());
        player.jumpFromGround();
        assertEquals(0.42D, player.m_20184_().f_82480_, 1.0E-9D);

        // 9 blocks break a leg; a 0.9 roll picks the right leg and spares the arm.
        player.causeFallDamage(9.0F, 1.0F, player.m_269291_().fall());
        assertTrue(stats(player).hasLegFracture());
        assertFalse(stats(player).hasArmFracture());
        assertEquals(BodyPart.RIGHT_LEG.getId(), stats(player).getBleedingSource());
        player.causeFallDamage(12.0F, 1.0F, player.m_269291_().fall()); // 0.9: no arm
        assertFalse(stats(player).hasArmFracture());
        assertEquals(1, server.overworld().playedSounds().size()); // no new fracture, no sound
    }

    @Test
    void brokenArmAllowsOnlyMedicineAndBareHands() {
        PlayerStats stats = stats(player);
        stats.setArmFracture(true);
        // The tick lets the fracture apply before the checks.
        tick(1);
        Mob mob = mob(0.0F);
        player.setItemSlot(EquipmentSlot.MAINHAND, stack(Items.f_42410_));
        // Holding this item, the attack leaves the mob at 20, use doesn't start and hitting the
        // block below is refused.
        player.attack(mob);
        assertEquals(20.0F, mob.m_21223_());
        player.useItem(InteractionHand.MAIN_HAND);
        assertFalse(player.m_6117_());
        assertFalse(player.hitBlock(BlockPos.containing(0, 63, 0), Direction.UP));

        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        // With the hand emptied, hitting the block and attacking both work again, and the splint
        // may still start its use.
        assertTrue(player.hitBlock(BlockPos.containing(0, 63, 0), Direction.UP));
        player.attack(mob);
        assertTrue(mob.m_21223_() < 20.0F);
        player.setItemSlot(EquipmentSlot.MAINHAND, stack(ModItems.SPLINT.get()));
        player.useItem(InteractionHand.MAIN_HAND);
        assertTrue(player.m_6117_());
    }
}
