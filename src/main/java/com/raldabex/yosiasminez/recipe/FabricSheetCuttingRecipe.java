/*
 * Cuts one fabric sheet into four RAG items using any one of five listed blades, and hands the
 * blade back one step more worn. matches counts sheets and blades by stack count across the grid.
 * isCuttingTool is shared by matches and getRemainingItems, so the same items that are accepted
 * are the ones worn down.
 */
package com.raldabex.yosiasminez.recipe;

import com.raldabex.yosiasminez.item.ModItems;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class FabricSheetCuttingRecipe extends CustomRecipe {

    public FabricSheetCuttingRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        int sheets = 0;
        int tools = 0;
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }
            if (stack.m_150930_(ModItems.FABRIC_SHEET.get())) {
                sheets += stack.m_41613_();
            } else if (isCuttingTool(stack)) {
                // Counted by m_41613_, so a stack of two knives, or two different knives, gives
                // tools = 2 and fails.
                tools += stack.m_41613_();
            } else {
                return false;
            }
        }
        // Exactly one sheet and one blade. Empty slots may sit anywhere, but any other item has
        // already returned false.
        return sheets == 1 && tools == 1;
    }

    private boolean isCuttingTool(ItemStack stack) {
        return stack.m_150930_(ModItems.KITCHEN_KNIFE.get())
                || stack.m_150930_(ModItems.COMBAT_KNIFE.get())
                || stack.m_150930_(ModItems.SCRAP_KNIFE.get())
                || stack.m_150930_(ModItems.IRON_MACHETE.get())
                || stack.m_150930_(ModItems.FIRE_AXE.get());
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        // The output is fixed; the grid is not read, so this relies on matches having passed.
        return new ItemStack(ModItems.RAG.get(), 4);
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> remainders = CraftingToolUtil.emptyRemainders(container);
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            // The blade's slot gets the worn copy from damageCuttingTool, or ItemStack.f_41583_
            // once the blade is used up. The sheet's slot keeps the default entry.
            if (isCuttingTool(stack)) {
                remainders.set(slot, CraftingToolUtil.damageCuttingTool(stack));
            }
        }
        return remainders;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Two slots: one sheet and one blade.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.FABRIC_SHEET_CUTTING;
    }

    public NonNullList<ItemStack> m_7457_(Container container) {
        return getRemainingItems((CraftingContainer) container);
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
