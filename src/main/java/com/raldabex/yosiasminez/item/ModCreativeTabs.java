/*
 * Registers one creative mode tab under the "yosiasminez" namespace through a DeferredRegister and
 * fills it with the mod's items, grouped by comments into categories. Nothing is built when the
 * class loads: the register call stores a supplier, and the builder, the ItemStack supplier and
 * the (parameters, output) callback each run later, so every ModItems get() happens after those
 * items exist. CREATIVE_MODE_TABS has to be registered with the mod event bus for the tab to be
 * created at all.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * The second argument is the namespace of every entry this register creates, so the tab's full
     * id becomes yosiasminez:yosias_minez_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "yosiasminez");

    /**
     * The RegistryObject stays empty until the register fires, and calling get() on it before then
     * fails, so other code should read it only after registration.
     */
    public static final RegistryObject<CreativeModeTab> YOSIAS_MINEZ_TAB = CREATIVE_MODE_TABS.register("yosias_minez_tab",
            () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("creativetab.yosiasminez.yosias_minez_tab"))
                    .m_257737_(() -> new ItemStack(ModItems.AI2.get()))
                    .m_257501_((parameters, output) -> {
                        // Medical
                        output.m_246326_(ModItems.UNSTERILE_BANDAGE.get());
                        // Each m_246326_ call adds one entry, and entries keep the order of these
                        // calls, so moving a line moves the item within the tab.
                        output.m_246326_(ModItems.STERILE_BANDAGE.get());
                        output.m_246326_(ModItems.HEMOSTATIC.get());
                        output.m_246326_(ModItems.SALINE_BAG.get());
                        output.m_246326_(ModItems.RAG.get());
                        output.m_246326_(ModItems.DIRTY_RAG.get());
                        output.m_246326_(ModItems.STERILE_RAG.get());
                        output.m_246326_(ModItems.IODINE.get());
                        output.m_246326_(ModItems.HYDROGEN_PEROXIDE.get());
                        output.m_246326_(ModItems.TETRACYCLINE.get());
                        output.m_246326_(ModItems.ACTIVATED_CHARCOAL.get());
                        output.m_246326_(ModItems.MULTIVITAMIN.get());
                        output.m_246326_(ModItems.SPLINT.get());
                        output.m_246326_(ModItems.MORPHINE.get());
                        output.m_246326_(ModItems.ADRENALINE.get());
                        // AI2 closes this group and is also the item the ItemStack supplier above
                        // wraps, so removing it from ModItems breaks both places.
                        output.m_246326_(ModItems.AI2.get());

                        // Armor
                        output.m_246326_(ModItems.DUBOK_JACKET.get());
                        output.m_246326_(ModItems.DUBOK_PANTS.get());
                        output.m_246326_(ModItems.DUBOK_BOOTS.get());
                        output.m_246326_(ModItems.BLACK_PLATE_CARRIER.get());
                        output.m_246326_(ModItems.OLIVE_PLATE_CARRIER.get());
                        output.m_246326_(ModItems.BLACK_COMBAT_HELMET.get());
                        output.m_246326_(ModItems.OLIVE_COMBAT_HELMET.get());
                        output.m_246326_(ModItems.RED_MILITARY_BERET.get());
                        output.m_246326_(ModItems.VDV_MILITARY_BERET.get());
                        output.m_246326_(ModItems.PMK_40_GAS_MASK.get());

                        // Backpacks
                        output.m_246326_(ModItems.SMALL_BACKPACK_BLACK.get());
                        output.m_246326_(ModItems.SMALL_BACKPACK_BLUE.get());
                        output.m_246326_(ModItems.LEATHER_BACKPACK.get());
                        output.m_246326_(ModItems.HIKING_BACKPACK_BLACK.get());
                        output.m_246326_(ModItems.HIKING_BACKPACK_BLUE.get());
                        output.m_246326_(ModItems.HIKING_BACKPACK_LIGHT_BROWN.get());
                        output.m_246326_(ModItems.HIKING_BACKPACK_RED.get());
                        output.m_246326_(ModItems.MILITARY_BACKPACK_BLACK.get());
                        output.m_246326_(ModItems.MILITARY_BACKPACK_GREEN.get());

                        // Materials
                        output.m_246326_(ModItems.SEWING_KIT.get());
                        output.m_246326_(ModItems.FABRIC_SHEET.get());
                        output.m_246326_(ModItems.KEVLAR_FABRIC.get());
                        output.m_246326_(ModItems.ARMOR_PLATE.get());
                        output.m_246326_(ModItems.LEATHERWORKING_KIT.get());
                        output.m_246326_(ModItems.CAN_OPENER.get());
                        // SHARPENING_STONE and DUCT_TAPE share their names with the
                        // MeleeWeaponItem.RepairType constants, but this list only adds them as
                        // items and does not link the two.
                        output.m_246326_(ModItems.SHARPENING_STONE.get());
                        output.m_246326_(ModItems.ROPE.get());
                        output.m_246326_(ModItems.DUCT_TAPE.get());
                        output.m_246326_(ModItems.TIN_SCRAP.get());
                        output.m_246326_(ModItems.EMPTY_CAN.get());
                        output.m_246326_(ModItems.EMPTY_GLASS_BOTTLE.get());

                        // Tools & Weapons
                        output.m_246326_(ModItems.CROWBAR.get());
                        output.m_246326_(ModItems.PIPE_WRENCH.get());
                        output.m_246326_(ModItems.SCREWDRIVE.get());
                        output.m_246326_(ModItems.IRON_MACHETE.get());
                        output.m_246326_(ModItems.COMBAT_KNIFE.get());
                        output.m_246326_(ModItems.KITCHEN_KNIFE.get());
                        output.m_246326_(ModItems.BASEBALL_BAT.get());
                        output.m_246326_(ModItems.FIRE_AXE.get());
                        output.m_246326_(ModItems.SCRAP_KNIFE.get());
                        output.m_246326_(ModItems.HAMMER.get());

                        // Food - Canned
                        output.m_246326_(ModItems.CANNED_BEEF_CLOSED.get());
                        // Canned foods come in CLOSED and OPEN pairs, with each closed form placed
                        // directly before its open form; a new can should follow the same pairing
                        // to keep the pattern.
                        output.m_246326_(ModItems.CANNED_BEEF_OPEN.get());
                        output.m_246326_(ModItems.CANNED_BEANS_CLOSED.get());
                        output.m_246326_(ModItems.CANNED_BEANS_OPEN.get());
                        output.m_246326_(ModItems.CANNED_CARROTS_CLOSED.get());
                        output.m_246326_(ModItems.CANNED_CARROTS_OPEN.get());
                        output.m_246326_(ModItems.CANNED_CORN_CLOSED.get());
                        output.m_246326_(ModItems.CANNED_CORN_OPEN.get());
                        output.m_246326_(ModItems.CANNED_DOG_FOOD_CLOSED.get());
                        output.m_246326_(ModItems.CANNED_DOG_FOOD_OPEN.get());
                        output.m_246326_(ModItems.CANNED_FRUIT_CLOSED.get());
                        output.m_246326_(ModItems.CANNED_FRUIT_OPEN.get());
                        output.m_246326_(ModItems.CANNED_TUNA_CLOSED.get());
                        output.m_246326_(ModItems.CANNED_TUNA_OPEN.get());
                        output.m_246326_(ModItems.CANNED_SARDINES_CLOSED.get());
                        output.m_246326_(ModItems.CANNED_SARDINES_OPEN.get());

                        // Beverages
                        output.m_246326_(ModItems.BEER.get());
                        // No field is added twice anywhere in this callback, which matters because
                        // a repeated stack is rejected with an exception while the tab's contents
                        // are built.
                        output.m_246326_(ModItems.WHISKEY.get());
                        output.m_246326_(ModItems.PEACH_JUICE.get());
                        output.m_246326_(ModItems.COLA.get());
                        output.m_246326_(ModItems.ENERGY_DRINK.get());
                        output.m_246326_(ModItems.FANTA_ORANGE_SODA.get());
                        output.m_246326_(ModItems.PEPSI.get());
                        output.m_246326_(ModItems.VODKA.get());

                        // Water
                        output.m_246326_(ModItems.WATER_BOTTLE.get());
                        output.m_246326_(ModItems.DIRTY_WATER_BOTTLE.get());
                        // WATER_BOTTLE_EMPTY sits with the water items while EMPTY_GLASS_BOTTLE is
                        // under Materials; they are separate entries.
                        output.m_246326_(ModItems.WATER_BOTTLE_EMPTY.get());
                        output.m_246326_(ModItems.CANTEEN_EMPTY.get());
                        output.m_246326_(ModItems.CANTEEN_CLEAN.get());
                        output.m_246326_(ModItems.CANTEEN_DIRTY.get());
                        // CHLORINE_TABLET is the last call, so it is the last item shown in the
                        // tab.
                        output.m_246326_(ModItems.CHLORINE_TABLET.get());
                    })
                    .m_257652_());

    /**
     * The private constructor leaves the class as a holder for its static register and tab only.
     */
    private ModCreativeTabs() {}
}
