package com.raldabex.yosiasminez.crafting;

import static com.raldabex.yosiasminez.menu.DayZInventoryMenu.CRAFT_RESULT_INDEX;
import static com.raldabex.yosiasminez.menu.DayZInventoryMenu.CRAFT_START;
import static com.raldabex.yosiasminez.menu.DayZInventoryMenu.HOTBAR_START;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldabex.yosiasminez.HostTest;
import com.raldabex.yosiasminez.item.BackpackItem;
import com.raldabex.yosiasminez.item.CanteenItem;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.item.SewingKitItem;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/**
 * Crafting through the DayZ screen's grids (JOBS 8.1-8.11): stacks are clicked from the hotbar
 * into the grid, the result is clicked out, and the grid is read afterwards.
 */
class CraftingTest extends HostTest {
    private static final BlockPos TABLE = new BlockPos(0, 0, 2);
    /** In workbench mode the 3x3 grid is left-panel slots 0..8 and its result slot is 9. */
    private static final int TABLE_RESULT = 9;

    /** Right-clicks a crafting table: the DayZ screen opens in workbench mode. */
    private void openTable() {
        player.m_9236_().m_7731_(TABLE, Blocks.CRAFTING_TABLE.m_49966_(), 3);
        player.useItemOn(TABLE, InteractionHand.MAIN_HAND);
    }

    /** Gives the stack into hotbar slot 0, clicks it up and clicks it down on the menu slot. */
    private void put(int slot, ItemStack stack) {
        player.m_150109_().m_6836_(0, stack);
        click(HOTBAR_START, ClickType.PICKUP);
        click(slot, ClickType.PICKUP);
    }

    /** Clears the table's grid, clicks the stacks into slots 0.. and returns the result shown. */
    private ItemStack shown(ItemStack... stacks) {
        for (int i = 0; i < TABLE_RESULT; i++) {
            click(i, ClickType.PICKUP);
            menu().setCarried(ItemStack.f_41583_);
        }
        for (int i = 0; i < stacks.length; i++) {
            put(i, stacks[i]);
        }
        return item(TABLE_RESULT);
    }

    /** Clicks the result slot; returns what the cursor then holds. */
    private ItemStack take(int resultSlot) {
        click(resultSlot, ClickType.PICKUP);
        ItemStack taken = menu().getCarried();
        menu().setCarried(ItemStack.f_41583_);
        return taken;
    }

    /** Shows the stacks in the table's grid and takes the result. */
    private ItemStack craft(ItemStack... stacks) {
        shown(stacks);
        return take(TABLE_RESULT);
    }

    private static Item byName(String path) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("yosiasminez", path));
    }

    private static ItemStack damaged(Item item, int damage) {
        ItemStack stack = stack(item);
        stack.m_41721_(damage);
        return stack;
    }

    private static ItemStack used(Item antiseptic, int uses) {
        ItemStack stack = stack(antiseptic);
        stack.m_41784_().m_128405_("Uses", uses);
        return stack;
    }

    private void assertGridEmpty(int from, int to) {
        for (int i = from; i <= to; i++) {
            assertTrue(item(i).m_41619_(), "slot " + i);
        }
    }

    private static void assertStack(Item item, int count, ItemStack stack) {
        assertTrue(stack.m_150930_(item), stack + " is not " + item);
        assertEquals(count, stack.m_41613_());
    }

    /** Opens the DayZ screen and puts tape, a stick and 2 tin scraps into the personal 2x2 grid. */
    private void scrapKnifeGrid() {
        openInventory();
        put(CRAFT_START, stack(ModItems.DUCT_TAPE.get()));
        put(CRAFT_START + 1, stack(Items.f_42398_));
        put(CRAFT_START + 2, stack(ModItems.TIN_SCRAP.get(), 2));
    }

    // 8.1: tape + stick + 2 tin scraps in the personal 2x2 grid; the craft takes both scraps.
    @Test
    void scrapKnife() {
        scrapKnifeGrid();
        assertStack(ModItems.SCRAP_KNIFE.get(), 1, take(CRAFT_RESULT_INDEX));
        assertGridEmpty(CRAFT_START, CRAFT_RESULT_INDEX);
    }

    // 8.1: shift-clicked out of the result slot, the knife counts as crafted and takes both scraps.
    @Test
    void scrapKnifeByShiftClick() {
        scrapKnifeGrid();
        click(CRAFT_RESULT_INDEX, ClickType.QUICK_MOVE);
        assertStack(ModItems.SCRAP_KNIFE.get(), 1, player.m_150109_().m_8020_(0));
        assertGridEmpty(CRAFT_START, CRAFT_RESULT_INDEX);
    }

    // 8.2: the baseball bat takes duct tape and gets half its 250 back; the tape is used up.
    @Test
    void weaponRepair() {
        openTable();
        ItemStack bat = craft(damaged(ModItems.BASEBALL_BAT.get(), 200), stack(ModItems.DUCT_TAPE.get()));
        assertStack(ModItems.BASEBALL_BAT.get(), 1, bat);
        assertEquals(75, bat.m_41773_());
        assertGridEmpty(0, TABLE_RESULT);
    }

    // 8.3: a plate carrier with kit, kevlar and a plate gets half its 300 back; the kit stays, worn.
    @Test
    void armorRepair() {
        openTable();
        ItemStack carrier = craft(damaged(ModItems.OLIVE_PLATE_CARRIER.get(), 200), stack(ModItems.SEWING_KIT.get()),
                stack(ModItems.KEVLAR_FABRIC.get()), stack(ModItems.ARMOR_PLATE.get()));
        assertEquals(50, carrier.m_41773_());
        assertGridEmpty(0, 0);
        assertEquals(1, item(1).m_41773_());
        assertGridEmpty(2, TABLE_RESULT);
    }

    // 8.4: a small backpack (10800) gets a fifth back with sewing kit and fabric; the kit stays.
    @Test
    void backpackRepair() {
        openTable();
        ItemStack backpack = craft(damaged(ModItems.SMALL_BACKPACK_BLACK.get(), 5000), stack(ModItems.SEWING_KIT.get()),
                stack(ModItems.FABRIC_SHEET.get()));
        assertStack(ModItems.SMALL_BACKPACK_BLACK.get(), 1, backpack);
        assertEquals(5000 - 2160, backpack.m_41773_());
        assertStack(ModItems.SEWING_KIT.get(), 1, item(1));
        assertEquals(1, item(1).m_41773_());
        assertGridEmpty(2, TABLE_RESULT);
    }

    // 8.5: four rags and a sewing kit give a fabric sheet; the kit stays, worn.
    @Test
    void fabricSheet() {
        openTable();
        ItemStack rag = stack(ModItems.RAG.get());
        ItemStack sheet = craft(stack(ModItems.SEWING_KIT.get()), rag.m_41777_(), rag.m_41777_(), rag.m_41777_(), rag);
        assertStack(ModItems.FABRIC_SHEET.get(), 1, sheet);
        assertEquals(1, item(0).m_41773_());
        assertGridEmpty(1, TABLE_RESULT);
    }

    // 8.5, 8.7: rags or leather stacked in a slot are all used up by the craft.
    @Test
    void stackedRagsAndLeatherAreUsedUp() {
        openTable();
        Item rag = ModItems.RAG.get();
        assertStack(ModItems.FABRIC_SHEET.get(), 1, craft(stack(rag, 2), stack(rag, 2), stack(ModItems.SEWING_KIT.get())));
        assertGridEmpty(0, 1);
        assertStack(ModItems.LEATHER_BACKPACK.get(), 1, craft(stack(Items.f_42454_, 3), stack(ModItems.LEATHERWORKING_KIT.get())));
        assertGridEmpty(0, 0);
    }

    // 8.6: a sheet and a kitchen knife give four rags; the knife stays with one point of wear.
    @Test
    void fabricSheetCutting() {
        openTable();
        assertStack(ModItems.RAG.get(), 4, craft(stack(ModItems.FABRIC_SHEET.get()), stack(ModItems.KITCHEN_KNIFE.get())));
        assertGridEmpty(0, 0);
        assertStack(ModItems.KITCHEN_KNIFE.get(), 1, item(1));
        assertEquals(1, item(1).m_41773_());
    }

    // 8.7: three leather and a leatherworking kit give a leather backpack; the kit stays, worn.
    @Test
    void leatherBackpack() {
        openTable();
        ItemStack leather = stack(Items.f_42454_);
        assertStack(ModItems.LEATHER_BACKPACK.get(), 1,
                craft(stack(ModItems.LEATHERWORKING_KIT.get()), leather.m_41777_(), leather.m_41777_(), leather));
        assertEquals(1, item(0).m_41773_());
        assertGridEmpty(1, TABLE_RESULT);
    }

    // 8.8: a worn kit and iodine give the same kit disinfected; the iodine stays with one use spent.
    @Test
    void sewingKitDisinfection() {
        openTable();
        ItemStack kit = craft(damaged(ModItems.SEWING_KIT.get(), 2), stack(ModItems.IODINE.get()));
        assertTrue(SewingKitItem.isDisinfected(kit));
        assertEquals(2, kit.m_41773_());
        assertGridEmpty(0, 0);
        assertEquals(1, item(1).m_41783_().m_128451_("Uses"));
    }

    // 8.9: a dirty canteen with 2 sips and a chlorine tablet give a clean canteen with 2 sips.
    @Test
    void canteenPurification() {
        openTable();
        ItemStack canteen = craft(CanteenItem.createFilled(ModItems.CANTEEN_DIRTY.get(), 2), stack(ModItems.CHLORINE_TABLET.get()));
        assertStack(ModItems.CANTEEN_CLEAN.get(), 1, canteen);
        assertEquals(2, CanteenItem.getSips(canteen));
        assertGridEmpty(0, TABLE_RESULT);
    }

    // 8.10: the can opener opens a can and stays in the grid with one point of wear.
    @Test
    void toolsStayInTheGrid() {
        openInventory();
        put(CRAFT_START, stack(ModItems.CANNED_BEEF_CLOSED.get()));
        put(CRAFT_START + 3, stack(ModItems.CAN_OPENER.get()));
        assertStack(ModItems.CANNED_BEEF_OPEN.get(), 1, take(CRAFT_RESULT_INDEX));
        assertGridEmpty(CRAFT_START, CRAFT_START + 2);
        assertStack(ModItems.CAN_OPENER.get(), 1, item(CRAFT_START + 3));
        assertEquals(1, item(CRAFT_START + 3).m_41773_());
        assertTrue(item(CRAFT_RESULT_INDEX).m_41619_());
    }

    // 8.11: every closed can opens with the opener or either knife; hammer and empty can give a
    // tin scrap; a splint comes from 2 rope + 2 sticks and from duct tape + 2 sticks.
    @Test
    void recipesTheItemTextsPromise() {
        openTable();
        String[] cans = {"beef", "fruit", "tuna", "sardines", "beans", "carrots", "corn", "dog_food"};
        Item[] tools = {ModItems.CAN_OPENER.get(), ModItems.COMBAT_KNIFE.get(), ModItems.KITCHEN_KNIFE.get()};
        for (int i = 0; i < cans.length; i++) {
            ItemStack open = craft(stack(byName("canned_" + cans[i] + "_closed")), stack(tools[i % 3]));
            assertStack(byName("canned_" + cans[i] + "_open"), 1, open);
        }
        assertStack(ModItems.TIN_SCRAP.get(), 1, craft(stack(ModItems.EMPTY_CAN.get()), stack(ModItems.HAMMER.get())));
        assertEquals(2, item(1).m_41773_());
        Item stick = Items.f_42398_;
        Item rope = ModItems.ROPE.get();
        assertStack(ModItems.SPLINT.get(), 1, craft(stack(rope), stack(stick), stack(rope), stack(stick)));
        assertGridEmpty(0, TABLE_RESULT);
        assertStack(ModItems.SPLINT.get(), 1, craft(stack(stick), stack(ModItems.DUCT_TAPE.get()), stack(stick)));
        assertTrue(shown(stack(rope), stack(stick), stack(stick)).m_41619_());
    }

    @Test
    void weaponRepairAmountsClampAndRefusals() {
        openTable();
        Item crowbar = ModItems.CROWBAR.get();
        Item stone = ModItems.SHARPENING_STONE.get();
        Item tape = ModItems.DUCT_TAPE.get();
        // A stone gives a quarter of 500 and stays, worn; a repair past full clamps at 0.
        assertEquals(175, craft(damaged(crowbar, 300), stack(stone)).m_41773_());
        assertEquals(1, item(1).m_41773_());
        assertEquals(0, craft(damaged(crowbar, 50), stack(stone)).m_41773_());
        // Two weapons, an undamaged weapon, the wrong material for the weapon, two materials.
        assertTrue(shown(damaged(crowbar, 300), damaged(crowbar, 300), stack(stone)).m_41619_());
        assertTrue(shown(stack(crowbar), stack(stone)).m_41619_());
        assertTrue(shown(damaged(ModItems.BASEBALL_BAT.get(), 100), stack(stone)).m_41619_());
        assertTrue(shown(damaged(crowbar, 300), stack(tape)).m_41619_());
        assertTrue(shown(damaged(crowbar, 300), stack(stone), stack(tape)).m_41619_());
    }

    @Test
    void armorRepairModesClampAndRefusals() {
        openTable();
        Item kit = ModItems.SEWING_KIT.get();
        Item sheet = ModItems.FABRIC_SHEET.get();
        Item jacket = ModItems.DUBOK_JACKET.get();
        // Without a plate a carrier gets a tenth of 300.
        assertEquals(170, craft(damaged(ModItems.BLACK_PLATE_CARRIER.get(), 200), stack(kit),
                stack(ModItems.KEVLAR_FABRIC.get())).m_41773_());
        // Clothing (jacket, beret) takes kit + sheet, boots leatherworking kit + leather: half back.
        assertEquals(50, craft(damaged(jacket, 150), stack(kit), stack(sheet)).m_41773_());
        assertEquals(25, craft(damaged(ModItems.RED_MILITARY_BERET.get(), 100), stack(kit), stack(sheet)).m_41773_());
        assertEquals(50, craft(damaged(ModItems.DUBOK_BOOTS.get(), 150), stack(ModItems.LEATHERWORKING_KIT.get()),
                stack(Items.f_42454_)).m_41773_());
        assertEquals(0, craft(damaged(jacket, 20), stack(kit), stack(sheet)).m_41773_());
        // Two sheets in one slot count as two; undamaged; a helmet has no mode; boots with fabric.
        assertTrue(shown(damaged(jacket, 150), stack(kit), stack(sheet, 2)).m_41619_());
        assertTrue(shown(stack(jacket), stack(kit), stack(sheet)).m_41619_());
        assertTrue(shown(damaged(ModItems.BLACK_COMBAT_HELMET.get(), 100), stack(kit), stack(sheet)).m_41619_());
        assertTrue(shown(damaged(ModItems.DUBOK_BOOTS.get(), 150), stack(kit), stack(sheet)).m_41619_());
    }

    @Test
    void backpackRepairKitsMaterialsAndContents() {
        openTable();
        Item leatherBackpack = ModItems.LEATHER_BACKPACK.get();
        Item leatherKit = ModItems.LEATHERWORKING_KIT.get();
        // The leather backpack takes leather and the leatherworking kit; a fifth of 14400 clamps at 0.
        assertEquals(0, craft(damaged(leatherBackpack, 1000), stack(leatherKit), stack(Items.f_42454_)).m_41773_());
        assertTrue(shown(damaged(leatherBackpack, 1000), stack(ModItems.SEWING_KIT.get()),
                stack(ModItems.FABRIC_SHEET.get())).m_41619_());
        assertTrue(shown(damaged(leatherBackpack, 1000), stack(leatherKit), stack(ModItems.FABRIC_SHEET.get())).m_41619_());
        // An undamaged backpack, or one with something inside, is refused.
        Item small = ModItems.SMALL_BACKPACK_BLUE.get();
        assertTrue(shown(stack(small), stack(ModItems.SEWING_KIT.get()), stack(ModItems.FABRIC_SHEET.get())).m_41619_());
        ItemStack full = damaged(small, 5000);
        BackpackItem.createHandler(full, 9).setStackInSlot(0, stack(ModItems.RAG.get()));
        assertTrue(shown(full, stack(ModItems.SEWING_KIT.get()), stack(ModItems.FABRIC_SHEET.get())).m_41619_());
    }

    @Test
    void countsAreSummedPerRecipe() {
        openTable();
        Item rag = ModItems.RAG.get();
        Item kit = ModItems.SEWING_KIT.get();
        Item scrap = ModItems.TIN_SCRAP.get();
        // Fabric sheet: 2 + 2 rags count as four; three or five rags do not.
        assertStack(ModItems.FABRIC_SHEET.get(), 1, shown(stack(rag, 2), stack(rag, 2), stack(kit)));
        assertTrue(shown(stack(rag, 3), stack(kit)).m_41619_());
        assertTrue(shown(stack(rag, 4), stack(rag), stack(kit)).m_41619_());
        // Four leather, two sheets to cut, two tablets in one slot.
        assertTrue(shown(stack(Items.f_42454_, 4), stack(ModItems.LEATHERWORKING_KIT.get())).m_41619_());
        assertTrue(shown(stack(ModItems.FABRIC_SHEET.get(), 2), stack(ModItems.KITCHEN_KNIFE.get())).m_41619_());
        assertTrue(shown(stack(ModItems.CANTEEN_DIRTY.get()), stack(ModItems.CHLORINE_TABLET.get(), 2)).m_41619_());
        // The scrap knife counts slots: one scrap, or two stacks of one, are refused; from 3, one stays.
        assertTrue(shown(stack(ModItems.DUCT_TAPE.get()), stack(Items.f_42398_), stack(scrap)).m_41619_());
        assertTrue(shown(stack(ModItems.DUCT_TAPE.get()), stack(Items.f_42398_), stack(scrap), stack(scrap)).m_41619_());
        craft(stack(ModItems.DUCT_TAPE.get()), stack(Items.f_42398_), stack(scrap, 3));
        assertStack(scrap, 1, item(2));
    }

    @Test
    void toolsAndKitsBreakOnTheirLastUse() {
        openTable();
        Item beef = ModItems.CANNED_BEEF_CLOSED.get();
        // Opener: +1 of 100; knives and hammer: +2; the cutting tool: +1; stone: +1 of 4.
        craft(stack(beef), damaged(ModItems.CAN_OPENER.get(), 99));
        assertTrue(item(1).m_41619_());
        craft(stack(beef), damaged(ModItems.COMBAT_KNIFE.get(), 148));
        assertTrue(item(1).m_41619_());
        craft(stack(beef), damaged(ModItems.KITCHEN_KNIFE.get(), 97));
        assertEquals(99, item(1).m_41773_());
        craft(stack(ModItems.EMPTY_CAN.get()), damaged(ModItems.HAMMER.get(), 148));
        assertTrue(item(1).m_41619_());
        craft(stack(ModItems.FABRIC_SHEET.get()), damaged(ModItems.KITCHEN_KNIFE.get(), 99));
        assertTrue(item(1).m_41619_());
        craft(damaged(ModItems.CROWBAR.get(), 300), damaged(ModItems.SHARPENING_STONE.get(), 3));
        assertTrue(item(1).m_41619_());
        // Sewing kit: 8 uses; leatherworking kit: 5 uses.
        craft(stack(ModItems.RAG.get(), 4), damaged(ModItems.SEWING_KIT.get(), 6));
        assertEquals(7, item(1).m_41773_());
        craft(stack(ModItems.RAG.get(), 4), damaged(ModItems.SEWING_KIT.get(), 7));
        assertTrue(item(1).m_41619_());
        craft(stack(Items.f_42454_, 3), damaged(ModItems.LEATHERWORKING_KIT.get(), 4));
        assertTrue(item(1).m_41619_());
        // Iodine: 10 uses; hydrogen peroxide: 30.
        craft(stack(ModItems.SEWING_KIT.get()), used(ModItems.IODINE.get(), 9));
        assertTrue(item(1).m_41619_());
        craft(stack(ModItems.SEWING_KIT.get()), used(ModItems.HYDROGEN_PEROXIDE.get(), 28));
        assertEquals(29, item(1).m_41783_().m_128451_("Uses"));
    }
}
