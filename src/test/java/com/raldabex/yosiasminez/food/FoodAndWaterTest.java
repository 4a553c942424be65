/*
 * Plays the food and water rules through the host's entry points and checks the resulting stats,
 * effects and leftover items. Most cases go through use, which holds a stack in the main hand
 * until its use ends and returns what remains in hand. lookAtWater puts water in front of both the
 * server player and its client copy, for the cases that fill containers or drink by hand. Water
 * and energy are expected at 600 before any drink, so each expected value is 600 plus what the
 * item adds.
 */
package com.raldabex.yosiasminez.food;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.client.ClientPlayerStats;
import com.raldabex.yosiasminez.item.CanteenItem;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.player.PlayerStats;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Jobs 6.1 to 6.6 (food and water) and their rules, played through the host's entry points. */
class FoodAndWaterTest extends HostTest {
    /** Idle drain and heat over the seconds a use takes stay under this. */
    private static final float DRAIN = 2.0f;

    /** Right-clicks the stack in the main hand and holds it for its whole use; returns what is left in hand. */
    private ItemStack use(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Asserting CONSUME makes a refused start fail the test here instead of handing back the
        // untouched stack; cases that expect a refusal call useItem directly.
        assertEquals(InteractionResult.CONSUME, useFully(player));
        return hand();
    }

    private ItemStack use(Item item) {
        // Each call builds a fresh stack; for a canteen that untagged stack counts as full, as
        // canteenSips checks.
        return use(stack(item));
    }

    /** Water one block down and ahead; the player and its client look at it. */
    private void lookAtWater() {
        // The player stands at 0.5, 64, 0.5 facing south, so this is the block one down and one
        // ahead; a pitch of 60 aims the view down at it.
        server.overworld().m_7731_(new BlockPos(0, 63, 1), Blocks.WATER.m_49966_(), 3);
        player.setXRot(60.0f);
        // The client copy is tilted too, because drinking by hand is checked on the client before
        // the server repeats it.
        local().setXRot(60.0f);
    }

    private int amplifier(MobEffect effect) {
        // getEffect gives null for an absent effect, so this throws there; absence is checked with
        // assertNull instead.
        return player.getEffect(effect).getAmplifier();
    }

    @Test
    void drinkRestoresGivesItsEffectAndLeavesItsCan() {
        PlayerStats stats = stats(player);
        // Energy rises by 50 and water by 330, each within DRAIN; the full 330 is also held as
        // stomach water, and the client's water must equal the server's exactly.
        ItemStack left = use(ModItems.ENERGY_DRINK.get());

        assertTrue(left.m_150930_(ModItems.EMPTY_CAN.get()));
        assertEquals(600 + 50, stats.getEnergy(), DRAIN);
        assertEquals(600 + 330, stats.getWater(), DRAIN);
        assertEquals(1, amplifier(MobEffects.f_19596_));
        assertEquals(330, stats.getStomachWater());
        assertEquals(stats.getWater(), ClientPlayerStats.getWater());
    }

    @Test
    void whiskeyFirstAndSecondDrinkInTheWindow() {
        PlayerStats stats = stats(player);
        // The first whiskey leaves an empty glass bottle, gives two effects at amplifier 1 and
        // opens a 300 second window.
        assertTrue(use(ModItems.WHISKEY.get()).m_150930_(ModItems.EMPTY_GLASS_BOTTLE.get()));
        assertEquals(1, amplifier(MobEffects.f_19600_));
        assertEquals(1, amplifier(MobEffects.f_19606_));
        assertEquals(300, stats.getWhiskeyWindowSecondsRemaining());

        // A second drink inside that window ends the first effect, adds another at amplifier 1,
        // raises the shared one to amplifier 2 and closes the window.
        use(ModItems.WHISKEY.get());
        assertNull(player.getEffect(MobEffects.f_19600_));
        assertEquals(1, amplifier(MobEffects.f_19604_));
        assertEquals(2, amplifier(MobEffects.f_19606_));
        assertFalse(stats.hasActiveWhiskeyWindow());
    }

    @Test
    void dirtyCanteenGivesThreeSipsThenIsEmpty() {
        PlayerStats stats = stats(player);
        // A dirty canteen filled with 3 sips drops to 2 after one use, adds 550 water and queues
        // 60 seconds of cholera exposure.
        ItemStack canteen = use(CanteenItem.createFilled(ModItems.CANTEEN_DIRTY.get(), 3));
        assertEquals(2, CanteenItem.getSips(canteen));
        assertEquals(600 + 550, stats.getWater(), DRAIN);
        assertEquals(60, stats.getPendingCholeraSeconds());

        // Two more sips spend the rest, so the item becomes the empty canteen; water reaches 600 +
        // 3 × 550 = 2250, with three uses' worth of drain allowed.
        canteen = use(use(canteen));
        assertTrue(canteen.m_150930_(ModItems.CANTEEN_EMPTY.get()));
        assertEquals(600 + 3 * 550, stats.getWater(), 3 * DRAIN);
    }

    @Test
    void emptyCanteenAndBottleFillAtWater() {
        lookAtWater();
        // At water the empty canteen comes back dirty with 3 sips, and an empty bottle comes back
        // as a dirty water bottle.
        ItemStack canteen = use(ModItems.CANTEEN_EMPTY.get());
        assertTrue(canteen.m_150930_(ModItems.CANTEEN_DIRTY.get()));
        assertEquals(3, CanteenItem.getSips(canteen));

        assertTrue(use(ModItems.WATER_BOTTLE_EMPTY.get()).m_150930_(ModItems.DIRTY_WATER_BOTTLE.get()));
    }

    @Test
    void emptyCanteenGivesNothingWithoutWaterInView() {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.CANTEEN_EMPTY.get()));
        // With no water in view the start is refused with FAIL.
        assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));
        assertFalse(player.m_6117_());

        // Looking away before the use ends fills nothing either.
        lookAtWater();
        ItemStack canteen = hand();
        // This start succeeds, but the player looks up to a pitch of -60 after 100 ticks; after
        // 200 ticks the same single empty canteen object is still in hand.
        assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND));
        tick(100);
        player.setXRot(-60.0f);
        tick(100);
        assertFalse(player.m_6117_());
        assertTrue(hand().m_150930_(ModItems.CANTEEN_EMPTY.get()));
        assertEquals(1, hand().m_41613_());
        assertSame(canteen, hand());
    }

    @Test
    void crouchingRightClickOnWaterWithEmptyHandDrinks() {
        PlayerStats stats = stats(player);
        LocalPlayer local = local();
        lookAtWater();
        // The client checks first, then the server repeats the check: each side refuses a
        // player that is not crouching there.
        player.m_20260_(true);
        tick(1);
        // For this attempt only the server player is set crouching, so the client's own check
        // refuses it.
        mc().startUseItem();
        player.m_20260_(false);
        local.f_108618_.f_108573_ = true;
        tick(1);
        // Now only the client's input flag is set, so the server refuses; water is still 600 after
        // both attempts.
        mc().startUseItem();
        assertEquals(600, stats.getWater());

        player.m_20260_(true);
        tick(1);
        // With both sides crouching one handful adds 25 water, mirrored to the client, queues 60
        // seconds of cholera exposure and swings the client's arm.
        mc().startUseItem();
        assertEquals(625, stats.getWater());
        assertEquals(625, ClientPlayerStats.getWater());
        assertEquals(60, stats.getPendingCholeraSeconds());
        assertTrue(local.isSwinging());
    }

    @Test
    void openCanFeedsAndLeavesTheEmptyCan() {
        PlayerStats stats = stats(player);
        // Open canned beef leaves an empty can and adds 1200 energy, all held as stomach energy,
        // plus 200 water.
        assertTrue(use(ModItems.CANNED_BEEF_OPEN.get()).m_150930_(ModItems.EMPTY_CAN.get()));
        assertEquals(600 + 1200, stats.getEnergy(), DRAIN);
        assertEquals(600 + 200, stats.getWater(), DRAIN);
        assertEquals(1200, stats.getStomachEnergy());
    }

    @Test
    void choleraTurnsDrinkingIntoPoisonOrVomiting() {
        PlayerStats stats = stats(player);
        // Cholera is switched on directly rather than by waiting out a pending exposure.
        stats.activateCholera();

        // By hand: poison instead of water.
        lookAtWater();
        player.m_20260_(true);
        local().f_108618_.f_108573_ = true;
        tick(1);
        float water = stats.getWater();
        // Drinking by hand now adds no water and gives an effect lasting 100 ticks instead.
        mc().startUseItem();
        assertEquals(water, stats.getWater());
        assertEquals(100, player.getEffect(MobEffects.f_19614_).getDuration());

        // A drink is used up for nothing; the stomach rejects it (poison gone, vomiting).
        float energy = stats.getEnergy();
        // The beer is still spent and leaves its bottle, yet energy stays within DRAIN of before,
        // vomiting starts, that effect is cleared and the stomach holds no water.
        assertTrue(use(ModItems.BEER.get()).m_150930_(ModItems.EMPTY_GLASS_BOTTLE.get()));
        assertEquals(energy, stats.getEnergy(), DRAIN);
        assertTrue(stats.isVomiting());
        assertNull(player.getEffect(MobEffects.f_19614_));
        assertEquals(0, stats.getStomachWater());

        // Once the vomiting is over, a canteen sip is spent without water.
        tick(100);
        assertFalse(stats.isVomiting());
        water = stats.getWater();
        // After 100 ticks the vomiting has ended; a full clean canteen still loses a sip, 3 to 2,
        // while water does not rise.
        assertEquals(2, CanteenItem.getSips(use(ModItems.CANTEEN_CLEAN.get())));
        assertTrue(stats.getWater() <= water);
    }

    @Test
    void onlyDirtyWaterExposesToCholera() {
        PlayerStats stats = stats(player);
        // Clean water from a bottle or a canteen leaves the pending exposure at 0.
        assertTrue(use(ModItems.WATER_BOTTLE.get()).m_150930_(ModItems.WATER_BOTTLE_EMPTY.get()));
        use(ModItems.CANTEEN_CLEAN.get());
        assertEquals(0, stats.getPendingCholeraSeconds());

        float energy = stats.getEnergy();
        // Dirty bottled water costs 100 energy and queues 60 seconds of exposure.
        assertTrue(use(ModItems.DIRTY_WATER_BOTTLE.get()).m_150930_(ModItems.WATER_BOTTLE_EMPTY.get()));
        assertEquals(energy - 100, stats.getEnergy(), DRAIN);
        assertEquals(60, stats.getPendingCholeraSeconds());

        // A resistant drinker is not exposed.
        stats.activateCholeraResistance();
        // After resistance is activated, dirty canteen water leaves nothing pending, and the
        // earlier 60 seconds are no longer pending either.
        use(ModItems.CANTEEN_DIRTY.get());
        assertEquals(0, stats.getPendingCholeraSeconds());
    }

    @Test
    void canteenSips() {
        // No sips left: the canteen refuses to start.
        ItemStack dry = CanteenItem.createFilled(ModItems.CANTEEN_CLEAN.get(), 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, dry);
        // A canteen with 0 sips refuses with FAIL; 32 ticks later the very same stack is in hand
        // and water has only drifted within DRAIN.
        assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));
        tick(32);
        assertSame(dry, hand());
        assertEquals(600, stats(player).getWater(), DRAIN);

        // A stack without the tag is full.
        assertEquals(2, CanteenItem.getSips(use(ModItems.CANTEEN_CLEAN.get())));
    }
}
