/*
 * Plays each inventory and gear scenario from its triggering action and checks the server menu,
 * the client screen and the world. The DayZ menu is opened by the inventory key, a clicked block,
 * a held backpack or a death backpack, and items then move with click and move, whose indices run
 * from 0 over the open container and from HOTBAR_START + i over player slot i. Worn gear sits at
 * fixed player slots (27 vest, 28 backpack, 31 face, 36 to 39 for feet, legs, body and head),
 * which several cases write directly to equip items without the menu.
 */
package com.raldabex.yosiasminez.inventory;

import static com.raldabex.yosiasminez.menu.DayZInventoryMenu.*;
import static org.junit.jupiter.api.Assertions.*;

import com.raldabex.yosiasminez.block.ModBlocks;
import com.raldabex.yosiasminez.block.entity.DeathBackpackBlockEntity;
import com.raldabex.yosiasminez.client.ClientEquippedBackpacks;
import com.raldabex.yosiasminez.client.ClientEquippedFaceItems;
import com.raldabex.yosiasminez.client.ClientEquippedVests;
import com.raldabex.yosiasminez.client.DayZInventoryScreen;
import com.raldabex.yosiasminez.item.BackpackItem;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.menu.DayZInventoryMenu;
import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncEquippedBackpackPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** JOBS 7.1-7.8, each from its start: the DayZ screen, storage, gear, backpacks, sync, ground items, death backpack. */
class InventoryGearTest extends InventoryTestBase {

    @Test
    void eKeyOpensVicinityScreenListingGroundItems() {
        // Three apples dropped a block away show up as the first vicinity entry in the server menu
        // and in the client screen's copy, and the drawn frame holds the label text.
        var apples = drop(1.5D, 0.5D, apples(3));
        openInventory();

        DayZInventoryMenu menu = menu();
        assertEquals(MODE_VICINITY, menu.getMode());
        assertEquals(3, item(0).m_41613_());
        DayZInventoryScreen screen = assertInstanceOf(DayZInventoryScreen.class, mc().f_91080_);
        assertEquals(3, screen.getMenu().f_38839_.get(0).m_7993_().m_41613_());
        assertTrue(mc().f_91063_.render(1.0F, 0, 0).graphics().texts().toString().contains("РЯДОМ"));

        // Quick-moving that entry puts all 3 into player slot 0 and the dropped entity is gone.
        click(0, ClickType.QUICK_MOVE);
        assertEquals(3, inv().m_8020_(0).m_41613_());
        assertFalse(apples.m_6084_());
    }

    @Test
    void rightClickChestOpensStorageWhereItemsMove() {
        // The chest holds 10 sticks and the player 5 bread; the title pairs 27 slots with 1
        // filled, as the backpack case pairs 9 with 0.
        Container chest = chestAt(place(CHEST));
        chest.m_6836_(0, sticks(10));
        inv().m_6836_(1, bread(5));

        assertTrue(player.useItemOn(BLOCK, InteractionHand.MAIN_HAND).consumesAction());
        assertEquals(MODE_STORAGE, menu().getMode());
        assertEquals("container.chest — 27/1", menu().getLeftPanelTitle().getString());
        assertInstanceOf(DayZInventoryScreen.class, mc().f_91080_);

        // Chest slot 0 quick-moves to player slot 0, the bread from HOTBAR_START + 1 lands in the
        // chest slot just emptied, then move carries the sticks into chest slot 5.
        click(0, ClickType.QUICK_MOVE);
        assertEquals(10, inv().m_8020_(0).m_41613_());
        click(HOTBAR_START + 1, ClickType.QUICK_MOVE);
        assertEquals(5, chest.m_8020_(0).m_41613_());
        move(HOTBAR_START, 5);
        assertEquals(10, chest.m_8020_(5).m_41613_());
        assertTrue(inv().m_8020_(0).m_41619_());
    }

    @Test
    void furnaceShowsFlameAndGrowingArrowOnTheClient() {
        Container furnace = chestAt(place(Blocks.f_50094_));
        // Two items to cook in slot 0 and two sticks as fuel in slot 1.
        furnace.m_6836_(0, stack(Items.f_42620_, 2));
        furnace.m_6836_(1, sticks(2));
        player.useItemOn(BLOCK, InteractionHand.MAIN_HAND);
        // The arrow is measured at 30 and at 60 ticks; it must already show and then be longer.
        tick(30);
        int arrow = furnaceArrow();
        tick(30);
        assertTrue(arrow > 0 && furnaceArrow() > arrow);
    }

    /** Draws a frame; the flame must show. Returns the cook arrow's length, drawn 20 px right of it. */
    private int furnaceArrow() {
        // The flame is the first fill in its colour; the arrow is the fill starting 20 px right of
        // the flame's left edge with its bottom 8 px above the flame's, and its width past that
        // offset is the length. If either is absent, orElseThrow fails the test.
        var fills = mc().f_91063_.render(1.0F, 0, 0).graphics().fills();
        var flame = fills.stream().filter(f -> f.color() == -22997).findFirst().orElseThrow();
        return fills.stream().filter(f -> f.x1() == flame.x1() + 20 && f.y2() == flame.y2() - 8)
                .findFirst().orElseThrow().x2() - flame.x1() - 20;
    }

    @Test
    void gearGoesIntoItsEquipmentSlots() {
        ItemStack[] gear = {stack(ModItems.BLACK_COMBAT_HELMET.get()), stack(ModItems.PMK_40_GAS_MASK.get()),
                stack(ModItems.DUBOK_JACKET.get()), stack(ModItems.BLACK_PLATE_CARRIER.get()), backpack(),
                stack(ModItems.DUBOK_PANTS.get()), stack(ModItems.DUBOK_BOOTS.get())};
        int[] slots = {HEAD_INDEX, FACE_INDEX, BODY_INDEX, VEST_INDEX, BACKPACK_EQUIPMENT_INDEX, LEGS_INDEX, FEET_INDEX};
        // The player slot each piece must reach once moved from hotbar slot i into its equipment
        // slot, in the same order as gear and slots.
        int[] inventoryIndices = {39, 31, 38, 27, 28, 37, 36};
        openInventory();
        for (int i = 0; i < gear.length; i++) {
            Item worn = gear[i].m_41720_();
            inv().m_6836_(i, gear[i]);
            move(HOTBAR_START + i, slots[i]);
            assertEquals(worn, inv().m_8020_(inventoryIndices[i]).m_41720_());
            assertTrue(inv().m_8020_(i).m_41619_());
        }
        DayZInventoryMenu menu = menu();
        // With everything worn, the panels run jacket, vest, pants, backpack, and the worn small
        // backpack gives 9 slots.
        assertEquals(0, menu.getJacketPanelOrder());
        assertEquals(1, menu.getVestPanelOrder());
        assertEquals(2, menu.getPantsPanelOrder());
        assertEquals(3, menu.getBackpackPanelOrder());
        assertEquals(9, menu.getEquippedBackpackSlotCount());
    }

    @Test
    void backpackOpensStoresAndWearsInBackpackSlot() {
        ItemStack pack = backpack();
        inv().m_6836_(0, pack);
        inv().m_6836_(1, sticks(7));
        // Using the held pack opens it as a 9 slot store titled with 9 slots and none filled.
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(9, menu().getExternalSize());
        assertEquals("Малый рюкзак (чёрный) — 9/0",
                assertInstanceOf(DayZInventoryScreen.class, mc().f_91080_).getMenu().getLeftPanelTitle().getString());
        click(HOTBAR_START + 1, ClickType.QUICK_MOVE);
        // The 7 sticks quick-moved from hotbar slot 1 are read back through the pack's own handler
        // at size 9.
        assertEquals(7, BackpackItem.createHandler(pack, 9).getStackInSlot(0).m_41613_());

        inv().m_6836_(0, ItemStack.f_41583_);
        inv().m_6836_(28, pack);
        // Worn in slot 28, it closes the screen opened from the hand within 20 ticks and takes 1
        // wear.
        tick(20);
        assertNull(mc().f_91080_, "worn, the pack is no longer open from the hand");
        assertEquals(1, pack.m_41773_());
        // One point from breaking: 20 more ticks break it, its 7 sticks land on the ground and the
        // player is told.
        pack.m_41721_(pack.m_41776_() - 1);
        tick(20);
        assertTrue(inv().m_8020_(28).m_41619_());
        assertEquals(7, groundCount());
        assertEquals("Рюкзак полностью износился, а его содержимое выпало рядом.", lastMessage());
    }

    @Test
    void oldSaveLayoutMovesGearOnce() {
        inv().m_6836_(17, backpack());
        inv().m_6836_(21, stack(ModItems.BLACK_PLATE_CARRIER.get()));
        inv().m_6836_(20, stack(ModItems.PMK_40_GAS_MASK.get()));
        inv().m_6836_(22, sticks(1));
        inv().m_6836_(32, apples(1));
        // One tick moves gear out of the older slots: backpack 17 to 28, vest 21 to 27, mask 20 to
        // 31.
        tick(1);
        assertEquals(ModItems.SMALL_BACKPACK_BLACK.get(), inv().m_8020_(28).m_41720_());
        assertEquals(ModItems.BLACK_PLATE_CARRIER.get(), inv().m_8020_(27).m_41720_());
        assertEquals(ModItems.PMK_40_GAS_MASK.get(), inv().m_8020_(31).m_41720_());
        assertTrue(inv().m_8020_(17).m_41619_());
        assertEquals(1, inv().m_8020_(22).m_41613_(), "an occupied new slot leaves the item where it was");

        // Slot 18 is filled only after the move; if the move ran again after logging back in or
        // returning from the End, its content would show in 29.
        inv().m_6836_(18, sticks(1));
        server.logout(player);
        player = server.login("Player");
        tick(1);
        assertEquals(ModItems.SMALL_BACKPACK_BLACK.get(), inv().m_8020_(28).m_41720_(), "the inventory is saved");
        assertTrue(inv().m_8020_(29).m_41619_(), "the move runs once");
        player.changeDimension(server.getLevel(Level.END));
        // changeDimension returns the player entity to use from then on, so the field is
        // reassigned.
        player = (ServerPlayer) player.changeDimension(server.overworld());
        tick(1);
        assertTrue(inv().m_8020_(29).m_41619_(), "not again after the End");
    }

    @Test
    void gearReachesOwnClientAndTrackers() {
        inv().m_6836_(28, backpack());
        inv().m_6836_(27, stack(ModItems.BLACK_PLATE_CARRIER.get()));
        inv().m_6836_(31, stack(ModItems.PMK_40_GAS_MASK.get()));
        // Ten ticks carry all three worn items into this client's per-player caches, keyed by the
        // player's UUID.
        tick(10);
        assertEquals(ModItems.SMALL_BACKPACK_BLACK.get(), ClientEquippedBackpacks.get(player.m_20148_()).m_41720_());
        assertEquals(ModItems.BLACK_PLATE_CARRIER.get(), ClientEquippedVests.get(player.m_20148_()).m_41720_());
        assertEquals(ModItems.PMK_40_GAS_MASK.get(), ClientEquippedFaceItems.get(player.m_20148_()).m_41720_());

        // The channel keeps a list of sent messages; only those after this count are searched for
        // the new watcher's backpack packet.
        int sent = ModMessages.CHANNEL.dropped().size();
        ServerPlayer other = server.login("Other");
        assertTrue(ModMessages.CHANNEL.dropped().subList(sent, ModMessages.CHANNEL.dropped().size()).stream()
                .anyMatch(m -> m instanceof SyncEquippedBackpackPacket p && p.playerId().equals(player.m_20148_())
                        && p.backpack().m_41720_() == ModItems.SMALL_BACKPACK_BLACK.get()), "the new watcher gets the pack");
        // Gear the second player wears reaches this client as well.
        other.m_150109_().m_6836_(27, stack(ModItems.OLIVE_PLATE_CARRIER.get()));
        tick(10);
        assertEquals(ModItems.OLIVE_PLATE_CARRIER.get(), ClientEquippedVests.get(other.m_20148_()).m_41720_());

        // Disconnecting empties the caches for both players.
        mc().disconnect();
        assertTrue(ClientEquippedBackpacks.get(player.m_20148_()).m_41619_());
        assertTrue(ClientEquippedVests.get(other.m_20148_()).m_41619_());
    }

    @Test
    void groundItemStaysUntilShiftFOnIt() {
        var apples = drop(0.5D, 1.5D, apples(4));
        // Five ticks beside four apples one block south leave them where they are.
        tick(5);
        assertTrue(apples.m_6084_(), "walking over it picks nothing up");
        assertTrue(inv().m_8020_(0).m_41619_());

        // The pickup key takes all 4 into slot 0 and the dropped entity is gone.
        pressPickup(true, 50.0F);
        assertEquals(4, inv().m_8020_(0).m_41613_());
        assertFalse(apples.m_6084_());
    }

    @Test
    void deathPutsDropsInBackpackThatOpensAndGoesWhenEmpty() {
        inv().m_6836_(3, sticks(12));
        inv().m_6836_(28, backpack());
        // Dying with 12 sticks in slot 3 and a worn pack puts both into a death backpack at the
        // death block 0 64 0, sticks in its slot 0 and the pack in slot 1, with nothing left on
        // the ground.
        kill();
        BlockPos pos = new BlockPos(0, 64, 0);
        assertEquals(ModBlocks.DEATH_BACKPACK.get(), level().m_8055_(pos).m_60734_());
        DeathBackpackBlockEntity backpack = (DeathBackpackBlockEntity) level().m_7702_(pos);
        assertEquals(12, backpack.m_8020_(0).m_41613_());
        assertEquals(ModItems.SMALL_BACKPACK_BLACK.get(), backpack.m_8020_(1).m_41720_());
        assertEquals(0, groundCount());
        assertEquals("Ваш рюкзак появился в точке: 0 64 0. Он исчезнет через 15 минут.", lastMessage());

        // After respawning, the block opens as a 54 slot store; taking both stacks out empties it,
        // so within 20 ticks the block is gone and its screen closes.
        player = server.respawn(player, false);
        player.useItemOn(pos, InteractionHand.MAIN_HAND);
        assertEquals(MODE_STORAGE, menu().getMode());
        assertEquals(54, menu().getExternalSize());
        click(0, ClickType.QUICK_MOVE);
        click(1, ClickType.QUICK_MOVE);
        assertEquals(12, inv().m_8020_(0).m_41613_());
        tick(20);
        assertTrue(level().m_8055_(pos).m_60795_());
        assertNull(mc().f_91080_, "the screen of a backpack that is gone closes");
    }
}
