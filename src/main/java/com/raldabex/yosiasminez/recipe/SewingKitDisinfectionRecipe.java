/*
 * Matches a grid with exactly one sewing kit and exactly one iodine or hydrogen peroxide, and
 * outputs the stack built by SewingKitItem.disinfectedCopy from the kit. The totals add m_41613_()
 * across slots rather than counting slots. getRemainingItems starts from
 * CraftingToolUtil.emptyRemainders and puts CraftingToolUtil.consumeAntisepticUse's result into
 * the antiseptic slot, so those helpers decide what stays in the grid. The Container-typed methods
 * cast and forward to the CraftingContainer versions.
 */
package com.raldabex.yosiasminez.recipe;

import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.item.SewingKitItem;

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

public class SewingKitDisinfectionRecipe extends CustomRecipe {

    public SewingKitDisinfectionRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        int sewingKits = 0;
        int antiseptics = 0;
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }
            if (stack.m_150930_(ModItems.SEWING_KIT.get())) {
                // Because stack sizes are summed, a single stack of 2 kits gives sewingKits == 2
                // and rejects the grid, just as two separate kit slots would.
                sewingKits += stack.m_41613_();
            } else if (stack.m_150930_(ModItems.IODINE.get()) || stack.m_150930_(ModItems.HYDROGEN_PEROXIDE.get())) {
                antiseptics += stack.m_41613_();
            } else {
                return false;
            }
        }
        return sewingKits == 1 && antiseptics == 1;
    }

    /**
     * assemble rescans the grid and uses the first sewing kit slot it finds. It returns
     * ItemStack.f_41583_ only if no kit is present, which matches already excludes.
     */
    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_150930_(ModItems.SEWING_KIT.get())) {
                return SewingKitItem.disinfectedCopy(stack);
            }
        }
        return ItemStack.f_41583_;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        // Every slot except the antiseptic's keeps whatever emptyRemainders put there, including
        // the sewing kit's slot.
        NonNullList<ItemStack> remainders = CraftingToolUtil.emptyRemainders(container);
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_150930_(ModItems.IODINE.get()) || stack.m_150930_(ModItems.HYDROGEN_PEROXIDE.get())) {
                remainders.set(slot, CraftingToolUtil.consumeAntisepticUse(stack));
            }
        }
        return remainders;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Two ingredients need a grid of at least two cells, so 1x2 and larger fit.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.SEWING_KIT_DISINFECTION;
    }

    /**
     * This bridge hands a Container to the CraftingContainer overload. The cast throws
     * for any other container type.
     */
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
