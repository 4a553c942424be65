/*
 * Tests that a treatment item used on another player takes effect on that player. Setup logs in a
 * patient and positions it, and each test makes the healer hold an item and click the patient with
 * interactOn. Each test then runs ticks and checks the patient's and healer's stats, the
 * server-side stack, and the flag in ClientTargetedTreatmentEvents. The cases cover a normal use,
 * the patient moving away, a block placed between them, a patient who needs nothing, stats sent to
 * the treated player's client, and the AI2 cooldown.
 */
package com.raldabex.yosiasminez.medicine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.client.ClientPlayerStats;
import com.raldabex.yosiasminez.client.ClientTargetedTreatmentEvents;
import com.raldabex.yosiasminez.item.ModItems;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 5.13: right-click another player with a targetable item; the treatment lands on them. */
class TargetedTreatmentTest extends HostTest {
    /**
     * Re-created before every test, so no stats, position or treatment carry over from an earlier
     * test.
     */
    private ServerPlayer patient;
    private LocalPlayer client;

    @BeforeEach
    void patientThreeBlocksAway() {
        patient = server.login("Patient");
        patient.setPos(3.5D, 64.0D, 0.5D);
        client = local();
        tick(1);
    }

    /** The healer holds the item; the client's copy of the inventory holds it too. */
    private ItemStack holdBoth(Item item) {
        // The client's hand must hold the item too, because the tests check client.m_6117_ and the
        // client flag. Only the server-side stack is returned, so tests can count what the
        // treatment spent.
        client.setItemInHand(InteractionHand.MAIN_HAND, stack(item));
        return hold(player, item, 1);
    }

    private InteractionResult click() {
        // The tests read CONSUME as "a targeted use started" and PASS as "nothing started".
        return player.interactOn(patient, InteractionHand.MAIN_HAND);
    }

    @Test
    void morphineOnAnotherPlayerLandsOnThem() {
        holdBoth(ModItems.MORPHINE.get());
        assertEquals(InteractionResult.CONSUME, click());
        assertTrue(player.m_6117_());
        assertTrue(client.m_6117_());
        assertTrue(ClientTargetedTreatmentEvents.isTreatingOtherPlayer());

        // A hundred ticks are enough to finish the use. The morphine lands only on the patient at
        // 30 seconds, the healer gets 0, and the stack empties.
        tick(100);

        assertEquals(30, stats(patient).getMorphineSecondsRemaining());
        assertEquals(0, stats(player).getMorphineSecondsRemaining());
        assertTrue(hand().m_41619_());
        assertFalse(client.m_6117_());
        assertFalse(ClientTargetedTreatmentEvents.isTreatingOtherPlayer());
    }

    @Test
    void useStopsOnBothSidesWhenThePatientWalksAway() {
        holdBoth(ModItems.MORPHINE.get());
        click();
        tick(50);
        // This moves the patient from x 3.5 to x 8.5. A single tick stops the use on the server,
        // on the client and in the client flag.
        patient.setPos(8.5D, 64.0D, 0.5D);
        tick(1);
        assertFalse(player.m_6117_());
        assertFalse(client.m_6117_());
        assertFalse(ClientTargetedTreatmentEvents.isTreatingOtherPlayer());
        // Another 100 ticks show that the cancelled use applied nothing, and the stack still holds
        // 1.
        tick(100);
        assertEquals(0, stats(patient).getMorphineSecondsRemaining());
        assertEquals(1, hand().m_41613_());

        // A wall between them: the client sees it on its own tick and lets go on both sides.
        patient.setPos(3.5D, 64.0D, 0.5D);
        tick(1);
        click();
        // The block at (2, 65, 0) stands between the healer and the patient at x 3.5. Only the
        // client is ticked here, so the client alone detects the loss of sight and releases the
        // use on the server as well.
        server.overworld().m_7731_(new BlockPos(2, 65, 0), Blocks.BARREL.m_49966_(), 3);
        mc().tick();
        assertFalse(ClientTargetedTreatmentEvents.isTreatingOtherPlayer());
        assertFalse(player.m_6117_());
    }

    @Test
    void reachSightAndNeedAreCheckedOnClickAndOnFinish() {
        // Two bandages are held, so after one successful treatment the count of 1 shows exactly
        // one was spent.
        ItemStack bandage = hold(player, ModItems.STERILE_BANDAGE.get(), 2);
        // The patient needs nothing: the click passes and nothing starts.
        assertEquals(InteractionResult.PASS, click());
        assertFalse(player.m_6117_());

        stats(patient).setBleedingLevel(2);
        // At x 4.6 the patient is out of reach for the click, while x 3.5 is within reach. A
        // bleeding level of 2 is set first so that need is not the reason for the refusal.
        patient.setPos(4.6D, 64.0D, 0.5D);
        assertEquals(InteractionResult.PASS, click());
        patient.setPos(3.5D, 64.0D, 0.5D);
        BlockPos wall = new BlockPos(2, 65, 0);
        server.overworld().m_7731_(wall, Blocks.BARREL.m_49966_(), 3);
        // The patient is back within reach, but the barrel blocks sight, so the click still
        // passes.
        assertEquals(InteractionResult.PASS, click());
        assertFalse(player.m_6117_());

        server.overworld().m_7731_(wall, Blocks.AIR.m_49966_(), 3);
        assertEquals(InteractionResult.CONSUME, click());
        // After 80 ticks the bandage finishes: bleeding and pending sepsis are both 0 and the
        // stack drops from 2 to 1.
        tick(80);
        assertEquals(0, stats(patient).getBleedingLevel());
        assertEquals(0, stats(patient).getPendingSepsisSeconds());
        assertEquals(1, bandage.m_41613_());

        // Sight lost while the bandage is held: the use stops and nothing is spent.
        stats(patient).setBleedingLevel(1);
        click();
        tick(40);
        server.overworld().m_7731_(wall, Blocks.BARREL.m_49966_(), 3);
        // The ticks total 40 + 41 = 81, one more than a full bandage use. Bleeding 1 and a count
        // of 1 therefore show that the blocked use never completed.
        tick(41);
        assertFalse(player.m_6117_());
        assertEquals(1, stats(patient).getBleedingLevel());
        assertEquals(1, bandage.m_41613_());
        // Afterwards the same item treats the healer again, not the last patient.
        stats(player).setBleedingLevel(1);
        // With no target clicked, useFully applies the bandage to the healer's own stats. The
        // patient's bleeding of 1 proves the earlier target was not remembered.
        useFully(player);
        assertEquals(0, stats(player).getBleedingLevel());
        assertEquals(1, stats(patient).getBleedingLevel());
    }

    @Test
    void treatedPlayerGetsTheNewStatsOnItsClient() {
        // The other player treats the local player; the target's stats are sent to its client.
        stats(player).setBleedingLevel(1);
        hold(patient, ModItems.STERILE_BANDAGE.get(), 1);
        // The patient is the healer here. The local client is the target, not the user, so its
        // treating-other flag stays false.
        assertEquals(InteractionResult.CONSUME, patient.interactOn(player, InteractionHand.MAIN_HAND));
        assertFalse(ClientTargetedTreatmentEvents.isTreatingOtherPlayer());
        tick(79);
        // Blood is changed one tick before the use ends. The client reading 1234 afterwards shows
        // that finishing the treatment sends the target's full stats.
        stats(player).setBlood(1234.0F);
        tick(1);
        assertEquals(0, stats(player).getBleedingLevel());
        assertTrue(patient.m_21205_().m_41619_());
        assertEquals(1234.0F, ClientPlayerStats.getBlood(), 0.001F);
    }

    @Test
    void ai2OnCooldownCannotBeUsedOnAnyone() {
        player.setHealth(10);
        patient.setHealth(10);
        hold(player, ModItems.AI2.get(), 1);
        // The first AI2 is used on the healer, which starts its cooldown. A second AI2 clicked on
        // the patient then passes, and no AI2 healing starts on the patient.
        useFully(player);
        hold(player, ModItems.AI2.get(), 1);
        assertEquals(InteractionResult.PASS, click());
        assertFalse(player.m_6117_());
        assertFalse(stats(patient).hasActiveAi2Healing());
    }
}
