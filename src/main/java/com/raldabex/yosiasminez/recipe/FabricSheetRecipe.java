/*
 * Sews four RAG items into one FABRIC_SHEET with a sewing kit, which loses one use through
 * CraftingToolUtil. matches counts rags by stack size, so the four rags may sit in one slot or be
 * spread over four. getRemainingItems therefore adjusts rag stacks in the grid as well as filling
 * the kit's remainder.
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

public class FabricSheetRecipe extends CustomRecipe {
    public FabricSheetRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        int rags = 0;
        int kits = 0;

        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }
            if (stack.m_150930_(ModItems.RAG.get())) {
                rags += stack.m_41613_();
            } else if (stack.m_150930_(ModItems.SEWING_KIT.get())) {
                // A second kit, even in the same stack, makes kits 2 and the grid fails.
                kits += stack.m_41613_();
            } else {
                return false;
            }
        }

        // Exactly four rags and one kit, in any slots; any other item has already returned false.
        return rags == 4 && kits == 1;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        // The output is one sheet; the grid is not read.
        return new ItemStack(ModItems.FABRIC_SHEET.get());
    }

    /**
     * Only the kit is returned, minus one use. The rags are consumed: the grid takes one per slot,
     * so each rag stack is first cut to one.
     */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> remainders = CraftingToolUtil.emptyRemainders(container);
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_150930_(ModItems.SEWING_KIT.get())) {
                remainders.set(slot, CraftingToolUtil.consumeSewingKit(stack));
            } else if (stack.m_150930_(ModItems.RAG.get())) {
                // Changes the grid stack itself rather than the remainder list. A single stack of
                // four rags becomes one, so taking one per slot empties it instead of leaving
                // three.
                stack.m_41764_(1);
            }
        }
        return remainders;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Five slots fit the most spread-out layout: four single rags and the kit.
        return width * height >= 5;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.FABRIC_SHEET;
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
