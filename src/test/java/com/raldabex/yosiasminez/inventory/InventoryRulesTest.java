/*
 * Checks the custom inventory menu through a real player on the test host. Each test writes stacks
 * straight into raw inventory indices or drops item entities, opens a menu, clicks menu indices
 * named by the imported menu constants, and then reads the raw inventory, the pack stack's own
 * handler or the world. Clicks and checks therefore use two numberings. The tests' messages tie
 * them together: inventory 28 holds the worn backpack, 29 the primary weapon, 37 to 39 legs, body
 * and head, and 40 the offhand.
 */
package com.raldabex.yosiasminez.inventory;

import static com.raldabex.yosiasminez.menu.DayZInventoryMenu.*;
import static org.junit.jupiter.api.Assertions.*;

import com.raldabex.yosiasminez.block.ModBlocks;
import com.raldabex.yosiasminez.item.BackpackItem;
import com.raldabex.yosiasminez.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** The rules of JOBS 7.2-7.8: which blocks open what, slot rules, shift-click chains, wear, pickup, death backpack. */
class InventoryRulesTest extends InventoryTestBase {

    /**
     * Builds a fresh 9-slot handler over the pack stack, so the check reads what was written onto
     * the stack itself.
     */
    private ItemStack backpackContent(ItemStack pack, int slot) {
        return BackpackItem.createHandler(pack, 9).getStackInSlot(slot);
    }

    @Test
    void eachStorageBlockOpensItsModeAndOthersKeepVanilla() {
        // Every place call writes to the same BLOCK position, so each block replaces the one
        // before it and each use opens the menu for the block just placed.
        place(Blocks.BARREL);
        player.useItemOn(BLOCK, InteractionHand.MAIN_HAND);
        assertEquals(MODE_STORAGE, menu().getMode());
        assertEquals(27, menu().getExternalSize());
        place(Blocks.SHULKER_BOX);
        player.useItemOn(BLOCK, InteractionHand.MAIN_HAND);
        assertEquals(MODE_STORAGE, menu().getMode());
        place(Blocks.CRAFTING_TABLE);
        player.useItemOn(BLOCK, InteractionHand.MAIN_HAND);
        assertEquals(MODE_WORKBENCH, menu().getMode());
        // The shift-click test reads menu index 9 as the result slot, which leaves indices 0 to 8
        // for the grid.
        assertEquals(10, menu().getExternalSize());
        assertEquals("ВЕРСТАК", menu().getLeftPanelTitle().getString());
        place(Blocks.f_50094_);
        player.useItemOn(BLOCK, InteractionHand.MAIN_HAND);
        assertEquals(MODE_FURNACE, menu().getMode());
        assertEquals("ПЕЧЬ", menu().getLeftPanelTitle().getString());
        player.m_6915_();

        place(CHEST);
        // An off-hand use of the chest must PASS, and the sneaking main-hand use below must leave
        // the plain inventory menu open.
        assertEquals(InteractionResult.PASS, player.useItemOn(BLOCK, InteractionHand.OFF_HAND));
        player.m_20260_(true);
        player.useItemOn(BLOCK, InteractionHand.MAIN_HAND);
        assertSame(player.inventoryMenu, player.f_36096_, "sneaking keeps the vanilla click");
    }

    @Test
    void equipmentSlotsTakeOnlyTheirGearAndOneItem() {
        openInventory();
        inv().m_6836_(0, sticks(5));
        // The cursor now carries all 5 sticks, and each clothing slot below must stay empty.
        click(HOTBAR_START, ClickType.PICKUP);
        for (int slot : new int[] {HEAD_INDEX, FACE_INDEX, BODY_INDEX, VEST_INDEX, BACKPACK_EQUIPMENT_INDEX, LEGS_INDEX, FEET_INDEX}) {
            click(slot, ClickType.PICKUP);
            assertTrue(item(slot).m_41619_(), "slot " + slot + " refuses a stick");
        }
        // Equipment slots take one item even from a 5-stack. One stick lands in the primary weapon
        // (inventory 29) and one in the slot after MAIN_HAND_INDEX (inventory 40), so 5 - 1 - 1 =
        // 3 stay on the cursor.
        click(WEAPON_PRIMARY_INDEX, ClickType.PICKUP);
        click(MAIN_HAND_INDEX + 1, ClickType.PICKUP);
        assertEquals(1, inv().m_8020_(29).m_41613_());
        assertEquals(1, inv().m_8020_(40).m_41613_());
        assertEquals(3, menu().getCarried().m_41613_());
        menu().setCarried(stack(ModItems.DUBOK_JACKET.get()));
        click(LEGS_INDEX, ClickType.PICKUP);
        click(HEAD_INDEX, ClickType.PICKUP);
        assertTrue(inv().m_8020_(37).m_41619_() && inv().m_8020_(39).m_41619_(), "a jacket is no pants or helmet");
        click(BODY_INDEX, ClickType.PICKUP);
        // By this offset, menu index CLOTHING_POCKET_START + 6 is in the vest panel, which stays
        // hidden while only a jacket is worn.
        assertFalse(menu().f_38839_.get(CLOTHING_POCKET_START + 6).m_6659_(), "no vest panel without a vest");

        // Inventory index 9 is a jacket pocket. While it holds an apple, a click on the body slot
        // leaves the jacket worn; once the pocket is empty, the same click takes the jacket off.
        inv().m_6836_(9, apples(1));
        click(BODY_INDEX, ClickType.PICKUP);
        assertEquals(ModItems.DUBOK_JACKET.get(), inv().m_8020_(38).m_41720_(), "a jacket with full pockets stays on");
        inv().m_6836_(9, ItemStack.f_41583_);
        click(BODY_INDEX, ClickType.PICKUP);
        assertTrue(inv().m_8020_(38).m_41619_());
    }

    @Test
    void pocketAndBackpackPanelsFollowWornClothes() {
        inv().m_6836_(37, stack(ModItems.DUBOK_PANTS.get()));
        inv().m_6836_(28, backpack());
        openInventory();
        // The pants pocket panel starts 16 menu indices after the vest panel, and a hidden copy of
        // it sits 4 indices further on.
        int pants = CLOTHING_POCKET_START + 6 + 16;
        assertTrue(menu().f_38839_.get(pants).m_6659_());
        assertFalse(menu().f_38839_.get(pants + 4).m_6659_(), "the copy for a second panel position is hidden");
        // Backpack content slots exist in two copies 27 indices apart. With these clothes, the
        // second copy shows its slots 0 to 8 and the first copy is hidden.
        assertTrue(menu().f_38839_.get(BACKPACK_CONTENT_START + 27 + 8).m_6659_());
        assertFalse(menu().f_38839_.get(BACKPACK_CONTENT_START + 27 + 9).m_6659_(), "a 9-slot pack has no tenth slot");
        assertFalse(menu().f_38839_.get(BACKPACK_CONTENT_START + 8).m_6659_());

        inv().m_6836_(0, apples(2));
        // Dropping on the hidden copy stores nothing, so the apples stay on the cursor. The next
        // click on the shown pocket stores both, which places that pocket at inventory 15.
        move(HOTBAR_START, pants + 4);
        assertTrue(inv().m_8020_(15).m_41619_());
        click(pants + 4 - 4, ClickType.PICKUP);
        assertEquals(2, inv().m_8020_(15).m_41613_());
    }

    @Test
    void shiftClickChainsInVicinityMode() {
        ItemStack pack = backpack();
        inv().m_6836_(28, pack);
        inv().m_6836_(29, sticks(1));
        inv().m_6836_(1, sticks(6));
        var apples = drop(1.5D, 0.5D, apples(5));
        openInventory();

        // Each shift-click picks its target by its source: hotbar to backpack slot 0, then
        // backpack back to the first hotbar index, where the weapon's stick merges, 6 + 1 = 7.
        click(HOTBAR_START + 1, ClickType.QUICK_MOVE);
        assertEquals(6, backpackContent(pack, 0).m_41613_(), "hotbar goes to the backpack");
        click(BACKPACK_CONTENT_START, ClickType.QUICK_MOVE);
        assertEquals(6, inv().m_8020_(0).m_41613_(), "backpack goes to the hotbar");
        click(WEAPON_PRIMARY_INDEX, ClickType.QUICK_MOVE);
        assertEquals(7, inv().m_8020_(0).m_41613_(), "gear goes to the hotbar");

        // With all nine hotbar indices full of bread, the 5 apples in vicinity slot 0 land in
        // backpack slot 0, which is empty again, and the ground entity is removed.
        for (int i = 0; i < 9; i++) {
            inv().m_6836_(i, bread(64));
        }
        click(0, ClickType.QUICK_MOVE);
        assertEquals(5, backpackContent(pack, 0).m_41613_(), "ground items go to the backpack when the hotbar is full");
        assertFalse(apples.m_6084_());
        click(BACKPACK_EQUIPMENT_INDEX, ClickType.QUICK_MOVE);
        assertEquals(ModItems.SMALL_BACKPACK_BLACK.get(), inv().m_8020_(40).m_41720_(), "then the offhand");
    }

    @Test
    void shiftClickChainsInStorageWorkbenchAndFurnace() {
        ItemStack pack = backpack();
        inv().m_6836_(28, pack);
        Container chest = chestAt(place(CHEST));
        for (int i = 0; i < 27; i++) {
            chest.m_6836_(i, bread(64));
        }
        inv().m_6836_(0, sticks(3));
        player.useItemOn(BLOCK, InteractionHand.MAIN_HAND);
        click(HOTBAR_START, ClickType.QUICK_MOVE);
        assertEquals(3, backpackContent(pack, 0).m_41613_(), "a full chest sends the hotbar stack to the backpack");
        // Emptying chest index 4 leaves exactly one free chest slot, so the backpack stack must
        // land there.
        chest.m_6836_(4, ItemStack.f_41583_);
        click(BACKPACK_CONTENT_START, ClickType.QUICK_MOVE);
        assertEquals(3, chest.m_8020_(4).m_41613_(), "backpack goes to the chest first");

        place(Blocks.CRAFTING_TABLE);
        inv().m_6836_(0, sticks(3));
        player.useItemOn(BLOCK, InteractionHand.MAIN_HAND);
        click(HOTBAR_START, ClickType.QUICK_MOVE);
        assertEquals(3, item(0).m_41613_());
        assertTrue(item(9).m_41619_(), "never into the result slot");
        player.m_6915_();

        // chestAt works on the furnace's block entity too. An apple fills input index 0 and the
        // worn pack is taken away, which leaves fuel index 1 and result index 2 to be tested.
        Container furnace = chestAt(place(Blocks.f_50094_));
        furnace.m_6836_(0, apples(1));
        inv().m_6836_(0, sticks(2));
        inv().m_6836_(1, bread(2));
        inv().m_6836_(28, ItemStack.f_41583_);
        player.useItemOn(BLOCK, InteractionHand.MAIN_HAND);
        click(HOTBAR_START, ClickType.QUICK_MOVE);
        assertEquals(2, furnace.m_8020_(1).m_41613_(), "a stick burns, so it goes to the fuel slot");
        click(HOTBAR_START + 1, ClickType.QUICK_MOVE);
        assertEquals(2, inv().m_8020_(1).m_41613_(), "bread is no fuel and the result slot takes nothing");
        assertTrue(furnace.m_8020_(2).m_41619_());
    }

    @Test
    void shiftClickOntoAStackInAnOpenBackpackKeepsIt() {
        ItemStack pack = backpack();
        // The 9 apples are written into the pack before it is held, so the shift-click must merge
        // onto them: 9 + 5 = 14 in slot 0.
        BackpackItem.createHandler(pack, 9).setStackInSlot(0, apples(9));
        inv().m_6836_(0, pack);
        inv().m_6836_(1, apples(5));
        player.useItem(InteractionHand.MAIN_HAND);
        click(HOTBAR_START + 1, ClickType.QUICK_MOVE);
        assertEquals(14, backpackContent(pack, 0).m_41613_());
    }

    @Test
    void shiftClickOntoAStackInTheWornBackpackKeepsIt() {
        ItemStack pack = backpack();
        BackpackItem.createHandler(pack, 9).setStackInSlot(0, apples(9));
        inv().m_6836_(28, pack);
        inv().m_6836_(0, apples(6));
        openInventory();
        click(HOTBAR_START, ClickType.QUICK_MOVE);
        assertEquals(15, backpackContent(pack, 0).m_41613_());
    }

    @Test
    void backpackIntoBackpackIsRefused() {
        inv().m_6836_(0, backpack());
        inv().m_6836_(1, stack(ModItems.SMALL_BACKPACK_BLUE.get()));
        // Opens the black pack from the main hand. Shift-clicking the blue pack, shift-clicking
        // the open pack itself and dropping the blue one on menu index 3 must all leave things
        // where they were.
        player.useItem(InteractionHand.MAIN_HAND);
        click(HOTBAR_START + 1, ClickType.QUICK_MOVE);
        click(HOTBAR_START, ClickType.QUICK_MOVE);
        move(HOTBAR_START + 1, 3);
        assertEquals(ModItems.SMALL_BACKPACK_BLUE.get(), menu().getCarried().m_41720_(), "the open pack refuses a pack");
        assertTrue(item(3).m_41619_());
        assertEquals(ModItems.SMALL_BACKPACK_BLACK.get(), inv().m_8020_(0).m_41720_());
        player.m_6915_();

        inv().m_6836_(28, inv().m_8020_(0));
        inv().m_6836_(0, ItemStack.f_41583_);
        openInventory();
        click(HOTBAR_START + 1, ClickType.QUICK_MOVE);
        assertEquals(ModItems.SMALL_BACKPACK_BLUE.get(), inv().m_8020_(1).m_41720_(), "so does the worn pack's panel");
    }

    @Test
    void onlyAFilledPackInTheBackpackSlotWears() {
        ItemStack worn = backpack();
        ItemStack pocket = backpack();
        BackpackItem.createHandler(worn, 9).setStackInSlot(0, sticks(1));
        BackpackItem.createHandler(pocket, 9).setStackInSlot(0, sticks(1));
        ItemStack empty = stack(ModItems.SMALL_BACKPACK_BLUE.get());
        // Both packs hold a stick, so only their slot differs. After 20 ticks the worn one reads 1
        // and the one in pocket index 17 reads 0.
        inv().m_6836_(28, worn);
        inv().m_6836_(17, pocket);
        tick(20);
        assertEquals(1, worn.m_41773_());
        assertEquals(0, pocket.m_41773_(), "a pack in the pants pocket does not wear");
        // The worn stack is swapped for an empty pack, which still reads 0 after 20 more ticks.
        inv().m_6836_(28, empty);
        tick(20);
        assertEquals(0, empty.m_41773_(), "an empty pack does not wear");
    }

    @Test
    void vicinitySlotsTakeOnlyWhatIsInReach() {
        var near = drop(1.5D, 0.5D, apples(5));
        var moved = drop(0.5D, 1.5D, sticks(2));
        openInventory();
        // The two ground stacks fill vicinity indices 0 and 1 in an order the test does not fix,
        // so it looks up which index holds the sticks.
        int sticksSlot = item(0).m_41720_() == moved.m_32055_().m_41720_() ? 0 : 1;
        moved.setPos(6.5D, 64.0D, 0.5D);
        click(sticksSlot, ClickType.QUICK_MOVE);
        assertEquals(2, moved.m_32055_().m_41613_(), "out of reach stays on the ground");

        // A raw click with button 1 on the 5 apples puts 3 on the cursor and leaves 2 on the
        // ground. The plain click after it takes those 2 as well and removes the entity.
        player.f_36096_.clicked(1 - sticksSlot, 1, ClickType.PICKUP, player);
        assertEquals(3, menu().getCarried().m_41613_());
        assertEquals(2, near.m_32055_().m_41613_(), "the ground loses what was taken");
        click(1 - sticksSlot, ClickType.PICKUP);
        assertEquals(5, menu().getCarried().m_41613_());
        assertFalse(near.m_6084_(), "clicking again with the same item takes the rest");
        click(1 - sticksSlot, ClickType.PICKUP);
        assertEquals(5, menu().getCarried().m_41613_(), "nothing goes into a ground slot");
        assertTrue(item(1 - sticksSlot).m_41619_());

        player.m_6915_();
        var shrunk = drop(1.5D, 0.5D, apples(5));
        openInventory();
        // The entity shrinks from 5 to 2 after the menu opened, and the click takes only those 2.
        shrunk.m_32055_().m_41774_(3);
        click(item(0).m_41720_() == Items.f_42410_ ? 0 : 1, ClickType.PICKUP);
        assertEquals(2, menu().getCarried().m_41613_(), "no more than is left on the ground");
    }

    @Test
    void shiftFPicksUpOnlyWhatFitsWhileSneakingAndNear() {
        var apples = drop(0.5D, 1.5D, apples(10));
        pressPickup(false, 50.0F);
        assertTrue(inv().m_8020_(0).m_41619_(), "not sneaking");
        pressPickup(true, -50.0F);
        assertTrue(inv().m_8020_(0).m_41619_(), "looking away");

        // Every hotbar index except 4 is full of bread, and index 4 has room for 4 more apples.
        // The pickup fills it to 64 and leaves 10 - 4 = 6 on the ground.
        for (int i = 0; i < 9; i++) {
            inv().m_6836_(i, i == 4 ? apples(60) : bread(64));
        }
        pressPickup(true, 50.0F);
        assertEquals(64, inv().m_8020_(4).m_41613_());
        assertEquals(6, apples.m_32055_().m_41613_(), "what does not fit stays");

        // Hotbar index 0 is emptied so these sticks have room, and only their distance at z 3.5
        // keeps them on the ground.
        var far = drop(0.5D, 3.5D, sticks(1));
        inv().m_6836_(0, ItemStack.f_41583_);
        pressPickup(true, 30.0F);
        assertTrue(far.m_6084_(), "beyond two blocks");
    }

    @Test
    void deathBackpackPlacementExpiryAndBreaking() {
        kill();
        assertTrue(level().m_8055_(new BlockPos(0, 64, 0)).m_60795_(), "nothing to keep, no backpack");

        player = server.respawn(player, false);
        // A chest now takes (0, 64, 0), so the pack goes to the next free cell, which the test
        // expects one block lower at (-1, 63, -1).
        level().m_7731_(new BlockPos(0, 64, 0), CHEST.m_49966_(), 3);
        inv().m_6836_(0, sticks(4));
        kill();
        BlockPos pos = new BlockPos(-1, 63, -1);
        assertEquals(ModBlocks.DEATH_BACKPACK.get(), level().m_8055_(pos).m_60734_(), "the nearest free cell, lowest first");
        // groundCount sums stack sizes, so 4 means every stick came out, however many entities
        // hold them.
        level().m_7471_(pos, false);
        assertEquals(4, groundCount(), "broken, it spills");

        player = server.respawn(player, false);
        inv().m_6836_(0, sticks(4));
        kill();
        // The chest still fills (0, 64, 0), so the same cell is used again. The count stays 4
        // because those are the sticks spilled earlier, so the expiry adds none.
        tick(18000 - 1);
        assertFalse(level().m_8055_(pos).m_60795_());
        tick(1);
        assertTrue(level().m_8055_(pos).m_60795_());
        assertEquals(4, groundCount(), "it expires without spilling");
    }
}
