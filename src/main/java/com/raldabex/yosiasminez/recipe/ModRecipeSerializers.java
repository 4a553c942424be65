/*
 * Builds one SimpleCraftingRecipeSerializer per custom recipe class and registers each under the
 * "yosiasminez" namespace when the mod bus posts RegisterEvent. Each serializer wraps that recipe
 * class's (id, category) constructor. The recipe classes return these same static instances from
 * m_7707_, so every field must stay paired with a registration line. Changing an id string changes
 * the key that recipe data must use to reach that serializer.
 */
package com.raldabex.yosiasminez.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The handler must listen on the MOD bus, because that is the bus that carries RegisterEvent
 * during mod loading.
 */
@Mod.EventBusSubscriber(modid = "yosiasminez", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModRecipeSerializers {

    /**
     * Each serializer is created once, when the class is initialised. It builds recipes through
     * the referenced constructor, so every recipe class must keep a (ResourceLocation,
     * CraftingBookCategory) constructor.
     */
    public static final RecipeSerializer<ScrapKnifeRecipe> SCRAP_KNIFE =
            new SimpleCraftingRecipeSerializer<>(ScrapKnifeRecipe::new);
    public static final RecipeSerializer<WeaponRepairRecipe> WEAPON_REPAIR =
            new SimpleCraftingRecipeSerializer<>(WeaponRepairRecipe::new);
    public static final RecipeSerializer<CanteenPurificationRecipe> CANTEEN_PURIFICATION =
            new SimpleCraftingRecipeSerializer<>(CanteenPurificationRecipe::new);
    public static final RecipeSerializer<BackpackRepairRecipe> BACKPACK_REPAIR =
            new SimpleCraftingRecipeSerializer<>(BackpackRepairRecipe::new);
    public static final RecipeSerializer<ArmorRepairRecipe> ARMOR_REPAIR =
            new SimpleCraftingRecipeSerializer<>(ArmorRepairRecipe::new);
    public static final RecipeSerializer<FabricSheetRecipe> FABRIC_SHEET =
            new SimpleCraftingRecipeSerializer<>(FabricSheetRecipe::new);
    public static final RecipeSerializer<FabricSheetCuttingRecipe> FABRIC_SHEET_CUTTING =
            new SimpleCraftingRecipeSerializer<>(FabricSheetCuttingRecipe::new);
    public static final RecipeSerializer<LeatherBackpackRecipe> LEATHER_BACKPACK =
            new SimpleCraftingRecipeSerializer<>(LeatherBackpackRecipe::new);
    public static final RecipeSerializer<SewingKitDisinfectionRecipe> SEWING_KIT_DISINFECTION =
            new SimpleCraftingRecipeSerializer<>(SewingKitDisinfectionRecipe::new);

    private ModRecipeSerializers() {
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // RegisterEvent is posted once per registry, and event.register runs the lambda only for
        // the Registries.f_256764_ key, so these nine entries are added only once.
        event.register(Registries.f_256764_, helper -> {
            helper.register(id("scrap_knife"), SCRAP_KNIFE);
            helper.register(id("weapon_repair"), WEAPON_REPAIR);
            helper.register(id("canteen_purification"), CANTEEN_PURIFICATION);
            helper.register(id("backpack_repair"), BACKPACK_REPAIR);
            helper.register(id("armor_repair"), ARMOR_REPAIR);
            helper.register(id("fabric_sheet"), FABRIC_SHEET);
            helper.register(id("fabric_sheet_cutting"), FABRIC_SHEET_CUTTING);
            helper.register(id("leather_backpack"), LEATHER_BACKPACK);
            helper.register(id("sewing_kit_disinfection"), SEWING_KIT_DISINFECTION);
        });
    }

    /**
     * Every id shares the mod namespace. For example, id("scrap_knife") gives
     * yosiasminez:scrap_knife, the same string ScrapKnifeCraftingEvents uses for its item lookup.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation("yosiasminez", path);
    }
}
