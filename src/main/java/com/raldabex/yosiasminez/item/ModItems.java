/*
 * Declares every item of the mod as a deferred registry entry under the yosiasminez namespace,
 * grouped into supplies, melee weapons, canned food, drinks, water gear, wound care, medicine,
 * repair materials, backpacks, armor and head and face gear. Each entry holds a supplier rather
 * than an instance, so no item object exists until register hands ITEMS to the mod event bus and
 * the item registry event runs those suppliers. Entries that point at other entries, such as
 * drinks naming their empty container, read those RegistryObjects inside lambdas so the lookup
 * happens only after registration. Open cans share one factory method, and each call builds a
 * fresh item.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * The single DeferredRegister that every field below adds to; the string is the namespace for
     * every id, so canned_beef_open becomes yosiasminez:canned_beef_open, and Forge rejects a
     * second registration of the same name.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "yosiasminez");

    // Supplies & utility
    public static final RegistryObject<Item> UNSTERILE_BANDAGE = ITEMS.register("unsterile_bandage",
            () -> new MedicalItem(new Item.Properties().m_41487_(4), MedicalItem.MedicalType.UNSTERILE_BANDAGE, 80));

    /**
     * Same Properties value and final 80 as the unsterile bandage; only the MedicalType tells the
     * two apart.
     */
    public static final RegistryObject<Item> STERILE_BANDAGE = ITEMS.register("sterile_bandage",
            () -> new MedicalItem(new Item.Properties().m_41487_(4), MedicalItem.MedicalType.STERILE_BANDAGE, 80));

    /**
     * Doubles the bandages' final value to 160 and uses Properties value 1 instead of 4; the
     * saline bag below raises the final value to 300.
     */
    public static final RegistryObject<Item> HEMOSTATIC = ITEMS.register("hemostatic",
            () -> new MedicalItem(new Item.Properties().m_41487_(1), MedicalItem.MedicalType.HEMOSTATIC, 160));

    public static final RegistryObject<Item> SALINE_BAG = ITEMS.register("saline_bag",
            () -> new MedicalItem(new Item.Properties().m_41487_(1), MedicalItem.MedicalType.SALINE, 300));

    /**
     * Built with m_41503_ plus setNoRepair rather than m_41487_, the same pairing the sharpening
     * stone and every melee weapon use, while the plain Items here take only m_41487_.
     */
    public static final RegistryObject<Item> CAN_OPENER = ITEMS.register("can_opener",
            () -> new CanOpenerItem(new Item.Properties().m_41503_(100).setNoRepair()));

    /**
     * Plain Item with no behavior of its own; beer and vodka below name it as the container they
     * hand back.
     */
    public static final RegistryObject<Item> EMPTY_GLASS_BOTTLE = ITEMS.register("empty_glass_bottle",
            () -> new Item(new Item.Properties().m_41487_(1)));

    /**
     * Plain Item that cola, the energy drink, the orange soda and pepsi name as their container.
     */
    public static final RegistryObject<Item> EMPTY_CAN = ITEMS.register("empty_can",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> TIN_SCRAP = ITEMS.register("tin_scrap",
            () -> new Item(new Item.Properties().m_41487_(3)));

    public static final RegistryObject<Item> ROPE = ITEMS.register("rope",
            () -> new Item(new Item.Properties().m_41487_(6)));

    /**
     * Plain Item; the baseball bat's RepairType shares this name, but nothing in this class links
     * the two.
     */
    public static final RegistryObject<Item> DUCT_TAPE = ITEMS.register("duct_tape",
            () -> new Item(new Item.Properties().m_41487_(2)));

    /**
     * Its m_41503_ value is 4, against 75 to 500 on the weapons whose RepairType is
     * SHARPENING_STONE.
     */
    public static final RegistryObject<Item> SHARPENING_STONE = ITEMS.register("sharpening_stone",
            () -> new SharpeningStoneItem(new Item.Properties().m_41503_(4).setNoRepair()));

    // Melee Weapons
    public static final RegistryObject<Item> CROWBAR = ITEMS.register("crowbar",
            () -> new MeleeWeaponItem(new Item.Properties().m_41503_(500).setNoRepair(), 15.0f, 0.0f, 0.20f, MeleeWeaponItem.RepairType.SHARPENING_STONE)
                    .withAttackCooldownSeconds(1.0f));

    /**
     * withAttackCooldownSeconds is chained onto the new weapon and its result is what the supplier
     * returns, so it has to hand back an Item; cooldowns in this group run from 0.45 s to 1.25 s.
     */
    public static final RegistryObject<Item> PIPE_WRENCH = ITEMS.register("pipe_wrench",
            () -> new MeleeWeaponItem(new Item.Properties().m_41503_(400).setNoRepair(), 15.0f, 0.0f, 0.20f, MeleeWeaponItem.RepairType.SHARPENING_STONE)
                    .withAttackCooldownSeconds(0.9f));

    /**
     * Id spelled screwdrive as it stands; its 0.45 s is the shortest cooldown among the weapons.
     */
    public static final RegistryObject<Item> SCREWDRIVE = ITEMS.register("screwdrive",
            () -> new MeleeWeaponItem(new Item.Properties().m_41503_(100).setNoRepair(), 10.0f, 0.8f, 0.0f, MeleeWeaponItem.RepairType.SHARPENING_STONE)
                    .withAttackCooldownSeconds(0.45f));

    public static final RegistryObject<Item> IRON_MACHETE = ITEMS.register("iron_machete",
            () -> new MeleeWeaponItem(new Item.Properties().m_41503_(200).setNoRepair(), 20.0f, 1.0f, 0.10f, MeleeWeaponItem.RepairType.SHARPENING_STONE)
                    .withAttackCooldownSeconds(0.8f));

    /**
     * Same argument list as MeleeWeaponItem but built as CanOpeningKnifeItem; the kitchen knife is
     * the only other weapon of this class, while the scrap knife stays a plain MeleeWeaponItem.
     */
    public static final RegistryObject<Item> COMBAT_KNIFE = ITEMS.register("combat_knife",
            () -> new CanOpeningKnifeItem(new Item.Properties().m_41503_(150).setNoRepair(), 15.0f, 1.0f, 0.0f, MeleeWeaponItem.RepairType.SHARPENING_STONE)
                    .withAttackCooldownSeconds(0.5f));

    public static final RegistryObject<Item> KITCHEN_KNIFE = ITEMS.register("kitchen_knife",
            () -> new CanOpeningKnifeItem(new Item.Properties().m_41503_(100).setNoRepair(), 10.0f, 0.8f, 0.0f, MeleeWeaponItem.RepairType.SHARPENING_STONE)
                    .withAttackCooldownSeconds(0.55f));

    /**
     * The only weapon whose RepairType is DUCT_TAPE; every other weapon names SHARPENING_STONE.
     */
    public static final RegistryObject<Item> BASEBALL_BAT = ITEMS.register("baseball_bat",
            () -> new MeleeWeaponItem(new Item.Properties().m_41503_(250).setNoRepair(), 20.0f, 0.0f, 0.60f, MeleeWeaponItem.RepairType.DUCT_TAPE)
                    .withAttackCooldownSeconds(1.0f));

    /**
     * Highest first float (40.0) and longest cooldown (1.25 s) of all the weapons.
     */
    public static final RegistryObject<Item> FIRE_AXE = ITEMS.register("fire_axe",
            () -> new MeleeWeaponItem(new Item.Properties().m_41503_(300).setNoRepair(), 40.0f, 1.0f, 0.50f, MeleeWeaponItem.RepairType.SHARPENING_STONE)
                    .withAttackCooldownSeconds(1.25f));

    /**
     * Lowest m_41503_ value (75) and lowest first float (8.0) among the weapons.
     */
    public static final RegistryObject<Item> SCRAP_KNIFE = ITEMS.register("scrap_knife",
            () -> new MeleeWeaponItem(new Item.Properties().m_41503_(75).setNoRepair(), 8.0f, 0.6f, 0.0f, MeleeWeaponItem.RepairType.SHARPENING_STONE)
                    .withAttackCooldownSeconds(0.5f));

    /**
     * Uses its own HammerItem class with MeleeWeaponItem's argument list; both floats after the
     * first are zero.
     */
    public static final RegistryObject<Item> HAMMER = ITEMS.register("hammer",
            () -> new HammerItem(new Item.Properties().m_41503_(150).setNoRepair(), 10.0f, 0.0f, 0.0f, MeleeWeaponItem.RepairType.SHARPENING_STONE)
                    .withAttackCooldownSeconds(0.85f));

    // Food 
    public static final RegistryObject<Item> CANNED_BEEF_CLOSED = ITEMS.register("canned_beef_closed",
            () -> new Item(new Item.Properties().m_41487_(1)));

    /**
     * Passed as a method reference, so each open can calls createOpenCan anew; one shared instance
     * would fail, since each registry entry needs its own Item object.
     */
    public static final RegistryObject<Item> CANNED_BEEF_OPEN = ITEMS.register("canned_beef_open", ModItems::createOpenCan);

    /**
     * Closed cans are plain Items with no behavior in this class; each sits just before its open
     * counterpart.
     */
    public static final RegistryObject<Item> CANNED_FRUIT_CLOSED = ITEMS.register("canned_fruit_closed",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CANNED_FRUIT_OPEN = ITEMS.register("canned_fruit_open", ModItems::createOpenCan);

    public static final RegistryObject<Item> CANNED_TUNA_CLOSED = ITEMS.register("canned_tuna_closed",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CANNED_TUNA_OPEN = ITEMS.register("canned_tuna_open", ModItems::createOpenCan);

    public static final RegistryObject<Item> CANNED_SARDINES_CLOSED = ITEMS.register("canned_sardines_closed",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CANNED_SARDINES_OPEN = ITEMS.register("canned_sardines_open", ModItems::createOpenCan);

    public static final RegistryObject<Item> CANNED_BEANS_CLOSED = ITEMS.register("canned_beans_closed",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CANNED_BEANS_OPEN = ITEMS.register("canned_beans_open", ModItems::createOpenCan);

    public static final RegistryObject<Item> CANNED_CARROTS_CLOSED = ITEMS.register("canned_carrots_closed",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CANNED_CARROTS_OPEN = ITEMS.register("canned_carrots_open", ModItems::createOpenCan);

    public static final RegistryObject<Item> CANNED_CORN_CLOSED = ITEMS.register("canned_corn_closed",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CANNED_CORN_OPEN = ITEMS.register("canned_corn_open", ModItems::createOpenCan);

    public static final RegistryObject<Item> CANNED_DOG_FOOD_CLOSED = ITEMS.register("canned_dog_food_closed",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CANNED_DOG_FOOD_OPEN = ITEMS.register("canned_dog_food_open", ModItems::createOpenCan);

    // Drinks 
    public static final RegistryObject<Item> BEER = ITEMS.register("beer",
            () -> new DrinkItem(new Item.Properties().m_41487_(1), 100.0f, 440.0f, () -> EMPTY_GLASS_BOTTLE.get()));

    /**
     * Built as WhiskeyItem with no values beyond Properties, unlike the other bottled drinks,
     * which pass theirs to DrinkItem.
     */
    public static final RegistryObject<Item> WHISKEY = ITEMS.register("whiskey",
            () -> new WhiskeyItem(new Item.Properties().m_41487_(1)));

    /**
     * The container goes in as a lambda over EMPTY_CAN.get() because get() on a RegistryObject
     * fails until the registry is filled; the lambda puts off the lookup until the drink calls it.
     */
    public static final RegistryObject<Item> COLA = ITEMS.register("cola",
            () -> new DrinkItem(new Item.Properties().m_41487_(1), 100.0f, 440.0f, () -> EMPTY_CAN.get()));

    /**
     * Uses the form without a container supplier, so no empty item is named for this drink.
     */
    public static final RegistryObject<Item> PEACH_JUICE = ITEMS.register("peach_juice",
            () -> new DrinkItem(new Item.Properties().m_41487_(1), 100.0f, 700.0f));

    /**
     * Long form with two effect slots, each an effect followed by two ints; the second slot is
     * null with zeros, so only one effect is supplied.
     */
    public static final RegistryObject<Item> ENERGY_DRINK = ITEMS.register("energy_drink",
            () -> new DrinkItem(new Item.Properties().m_41487_(1), 50.0f, 330.0f, () -> EMPTY_CAN.get(),
                    MobEffects.f_19596_, 600, 1, null, 0, 0));

    public static final RegistryObject<Item> FANTA_ORANGE_SODA = ITEMS.register("fanta_orange_soda",
            () -> new DrinkItem(new Item.Properties().m_41487_(1), 14.0f, 88.0f, () -> EMPTY_CAN.get()));

    /**
     * Same values as cola, 100 and 440 with EMPTY_CAN; beer shares the numbers but names the glass
     * bottle.
     */
    public static final RegistryObject<Item> PEPSI = ITEMS.register("pepsi",
            () -> new DrinkItem(new Item.Properties().m_41487_(1), 100.0f, 440.0f, () -> EMPTY_CAN.get()));

    /**
     * Fills both effect slots, each with 1200 as its first int; the last int is 1 for the first
     * effect and 2 for the second.
     */
    public static final RegistryObject<Item> VODKA = ITEMS.register("vodka",
            () -> new DrinkItem(new Item.Properties().m_41487_(1), 150.0f, 100.0f, () -> EMPTY_GLASS_BOTTLE.get(),
                    MobEffects.f_19604_, 1200, 1,
                    MobEffects.f_19606_, 1200, 2));

    // Water 
    public static final RegistryObject<Item> WATER_BOTTLE = ITEMS.register("water_bottle",
            () -> new DrinkItem(new Item.Properties().m_41487_(1), 0.0f, 1000.0f, true));

    /**
     * Same boolean form as the clean bottle but with a negative first float, -100 against 0, and
     * half the second value, 500 against 1000.
     */
    public static final RegistryObject<Item> DIRTY_WATER_BOTTLE = ITEMS.register("dirty_water_bottle",
            () -> new DrinkItem(new Item.Properties().m_41487_(1), -100.0f, 500.0f, true));

    /**
     * Has its own EmptyWaterBottleItem class, apart from the plain empty_glass_bottle used by beer
     * and vodka.
     */
    public static final RegistryObject<Item> WATER_BOTTLE_EMPTY = ITEMS.register("water_bottle_empty",
            () -> new EmptyWaterBottleItem(new Item.Properties().m_41487_(1)));

    // Water purification / canteen equipment
    public static final RegistryObject<Item> CHLORINE_TABLET = ITEMS.register("chlorine_tablet",
            () -> new Item(new Item.Properties().m_41487_(20)));

    public static final RegistryObject<Item> CANTEEN_EMPTY = ITEMS.register("canteen_empty",
            () -> new EmptyCanteenItem(new Item.Properties().m_41487_(1)));

    /**
     * CanteenItem takes a boolean that is false here and true for the dirty canteen; the two ids
     * differ only in this flag.
     */
    public static final RegistryObject<Item> CANTEEN_CLEAN = ITEMS.register("canteen_clean",
            () -> new CanteenItem(new Item.Properties().m_41487_(1), false));

    public static final RegistryObject<Item> CANTEEN_DIRTY = ITEMS.register("canteen_dirty",
            () -> new CanteenItem(new Item.Properties().m_41487_(1), true));

    // Wound treatment
    public static final RegistryObject<Item> RAG = ITEMS.register("rag",
            () -> new WoundTreatmentItem(new Item.Properties().m_41487_(4), WoundTreatmentItem.TreatmentType.RAG));

    /**
     * Same class and Properties as the plain rag; only the TreatmentType changes, as for the
     * sterile rag below.
     */
    public static final RegistryObject<Item> DIRTY_RAG = ITEMS.register("dirty_rag",
            () -> new WoundTreatmentItem(new Item.Properties().m_41487_(4), WoundTreatmentItem.TreatmentType.DIRTY_RAG));

    public static final RegistryObject<Item> STERILE_RAG = ITEMS.register("sterile_rag",
            () -> new WoundTreatmentItem(new Item.Properties().m_41487_(4), WoundTreatmentItem.TreatmentType.STERILE_RAG));

    /**
     * ReusableAntisepticItem takes one int, 10 here against 30 for hydrogen peroxide below.
     */
    public static final RegistryObject<Item> IODINE = ITEMS.register("iodine",
            () -> new ReusableAntisepticItem(new Item.Properties().m_41487_(1), 10));

    public static final RegistryObject<Item> HYDROGEN_PEROXIDE = ITEMS.register("hydrogen_peroxide",
            () -> new ReusableAntisepticItem(new Item.Properties().m_41487_(1), 30));

    // Medicine
    public static final RegistryObject<Item> TETRACYCLINE = ITEMS.register("tetracycline",
            () -> new TetracyclineItem(new Item.Properties().m_41487_(20)));

    public static final RegistryObject<Item> ACTIVATED_CHARCOAL = ITEMS.register("activated_charcoal",
            () -> new ActivatedCharcoalItem(new Item.Properties().m_41487_(20)));

    public static final RegistryObject<Item> MULTIVITAMIN = ITEMS.register("multivitamin",
            () -> new MultivitaminItem(new Item.Properties().m_41487_(50)));

    // Fracture treatment
    public static final RegistryObject<Item> SPLINT = ITEMS.register("splint",
            () -> new SplintItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> MORPHINE = ITEMS.register("morphine",
            () -> new MorphineItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> ADRENALINE = ITEMS.register("adrenaline",
            () -> new AdrenalineItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> AI2 = ITEMS.register("ai2",
            () -> new Ai2Item(new Item.Properties().m_41487_(1)));

    // Crafting materials - Clothing repair
    public static final RegistryObject<Item> SEWING_KIT = ITEMS.register("sewing_kit",
            () -> new SewingKitItem(new Item.Properties()));

    public static final RegistryObject<Item> FABRIC_SHEET = ITEMS.register("fabric_sheet",
            () -> new Item(new Item.Properties().m_41487_(2)));

    /**
     * The description key follows the item.yosiasminez.<name> pattern by hand; renaming the
     * registry id does not change this string with it.
     */
    public static final RegistryObject<Item> KEVLAR_FABRIC = ITEMS.register("kevlar_fabric",
            () -> new RepairMaterialItem(new Item.Properties().m_41487_(1), "item.yosiasminez.kevlar_fabric.description"));

    public static final RegistryObject<Item> ARMOR_PLATE = ITEMS.register("armor_plate",
            () -> new RepairMaterialItem(new Item.Properties().m_41487_(1), "item.yosiasminez.armor_plate.description"));

    // Crafting materials - Backpack manufacturing
    public static final RegistryObject<Item> LEATHERWORKING_KIT = ITEMS.register("leatherworking_kit",
            () -> new LeatherworkingKitItem(new Item.Properties()));

    // Backpacks (slot count, lifetime in seconds of wear)
    public static final RegistryObject<Item> SMALL_BACKPACK_BLACK = ITEMS.register("small_backpack_black",
            () -> new BackpackItem(new Item.Properties(), 9, 10800));

    /**
     * Both small colours use 9 slots and 10800 seconds = 3 hours, the smallest pack here; keep the
     * two matched as with the hiking variants.
     */
    public static final RegistryObject<Item> SMALL_BACKPACK_BLUE = ITEMS.register("small_backpack_blue",
            () -> new BackpackItem(new Item.Properties(), 9, 10800));

    /**
     * 12 slots with 14400 seconds = 4 hours.
     */
    public static final RegistryObject<Item> LEATHER_BACKPACK = ITEMS.register("leather_backpack",
            () -> new BackpackItem(new Item.Properties(), 12, 14400));

    /**
     * Every hiking colour uses 18 slots and 18000 seconds = 5 hours. Keep the variants in step
     * when tuning.
     */
    public static final RegistryObject<Item> HIKING_BACKPACK_BLACK = ITEMS.register("hiking_backpack_black",
            () -> new BackpackItem(new Item.Properties(), 18, 18000));

    public static final RegistryObject<Item> HIKING_BACKPACK_BLUE = ITEMS.register("hiking_backpack_blue",
            () -> new BackpackItem(new Item.Properties(), 18, 18000));

    public static final RegistryObject<Item> HIKING_BACKPACK_LIGHT_BROWN = ITEMS.register("hiking_backpack_light_brown",
            () -> new BackpackItem(new Item.Properties(), 18, 18000));

    public static final RegistryObject<Item> HIKING_BACKPACK_RED = ITEMS.register("hiking_backpack_red",
            () -> new BackpackItem(new Item.Properties(), 18, 18000));

    /**
     * Both military packs use 27 slots and 28800 seconds = 8 hours.
     */
    public static final RegistryObject<Item> MILITARY_BACKPACK_BLACK = ITEMS.register("military_backpack_black",
            () -> new BackpackItem(new Item.Properties(), 27, 28800));

    public static final RegistryObject<Item> MILITARY_BACKPACK_GREEN = ITEMS.register("military_backpack_green",
            () -> new BackpackItem(new Item.Properties(), 27, 28800));

    // Armor
    public static final RegistryObject<Item> DUBOK_JACKET = ITEMS.register("dubok_jacket",
            () -> new PocketArmorItem(RaldabexArmorMaterial.MILITARY_CLOTHING, ArmorItem.Type.CHESTPLATE, new Item.Properties().setNoRepair(), 6));

    /**
     * The dubok set shares MILITARY_CLOTHING and setNoRepair; only the slot type and the final int
     * change, 6 for the jacket, 4 here and 0 for the boots.
     */
    public static final RegistryObject<Item> DUBOK_PANTS = ITEMS.register("dubok_pants",
            () -> new PocketArmorItem(RaldabexArmorMaterial.MILITARY_CLOTHING, ArmorItem.Type.LEGGINGS, new Item.Properties().setNoRepair(), 4));

    public static final RegistryObject<Item> DUBOK_BOOTS = ITEMS.register("dubok_boots",
            () -> new PocketArmorItem(RaldabexArmorMaterial.MILITARY_CLOTHING, ArmorItem.Type.BOOTS, new Item.Properties().setNoRepair(), 0));

    /**
     * Unlike PocketArmorItem, it takes no material or slot type here; both carrier colours pass 8.
     */
    public static final RegistryObject<Item> BLACK_PLATE_CARRIER = ITEMS.register("black_plate_carrier",
            () -> new PlateCarrierItem(new Item.Properties(), 8));

    public static final RegistryObject<Item> OLIVE_PLATE_CARRIER = ITEMS.register("olive_plate_carrier",
            () -> new PlateCarrierItem(new Item.Properties(), 8));

    // Headgear
    public static final RegistryObject<Item> BLACK_COMBAT_HELMET = ITEMS.register("black_combat_helmet",
            () -> new HeadGearItem(RaldabexArmorMaterial.BALLISTIC_HELMET, new Item.Properties(), 0.4f, 0.6f, 0.5f));

    /**
     * Same material and floats (0.4, 0.6, 0.5) as the black helmet; only the id differs.
     */
    public static final RegistryObject<Item> OLIVE_COMBAT_HELMET = ITEMS.register("olive_combat_helmet",
            () -> new HeadGearItem(RaldabexArmorMaterial.BALLISTIC_HELMET, new Item.Properties(), 0.4f, 0.6f, 0.5f));

    /**
     * Both berets use MILITARY_BERET with all three floats at zero.
     */
    public static final RegistryObject<Item> RED_MILITARY_BERET = ITEMS.register("red_military_beret",
            () -> new HeadGearItem(RaldabexArmorMaterial.MILITARY_BERET, new Item.Properties(), 0f, 0f, 0f));

    public static final RegistryObject<Item> VDV_MILITARY_BERET = ITEMS.register("vdv_military_beret",
            () -> new HeadGearItem(RaldabexArmorMaterial.MILITARY_BERET, new Item.Properties(), 0f, 0f, 0f));

    // Face gear
    public static final RegistryObject<Item> PMK_40_GAS_MASK = ITEMS.register("pmk_40_gas_mask",
            () -> new FaceGearItem(new Item.Properties(), 100, 0.15f, 0.05f, 0.15f));

    /**
     * Builds a new OpenCanFoodItem on each call, with the Properties and food builder set up
     * inside; all eight open-can ids get these same values, so they differ only by registry name.
     */
    private static Item createOpenCan() {
        return new OpenCanFoodItem(new Item.Properties().m_41487_(1).m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.0f).m_38765_().m_38767_()));
    }

    /**
     * Needs one call with the mod event bus during setup; until then the suppliers above never run
     * and get() on any field fails, and DeferredRegister refuses a second bus.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
