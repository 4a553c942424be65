package com.raldabex.yosiasminez.recipe;

import com.raldabex.yosiasminez.item.CanteenItem;
import com.raldabex.yosiasminez.item.ModItems;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Shapeless crafting: one dirty canteen and one chlorine tablet give a clean canteen holding the
 * same number of sips. Both ingredients are consumed.
 */
public class CanteenPurificationRecipe extends CustomRecipe {

    public CanteenPurificationRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Stack sizes are added up, as in the sewing kit recipe, so one slot holding two tablets
     * fails the match. Any other item rejects the grid.
     */
    public boolean matches(CraftingContainer container, Level level) {
        int dirtyCanteens = 0;
        int tablets = 0;
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }
            if (stack.m_150930_(ModItems.CANTEEN_DIRTY.get())) {
                dirtyCanteens += stack.m_41613_();
            } else if (stack.m_150930_(ModItems.CHLORINE_TABLET.get())) {
                tablets += stack.m_41613_();
            } else {
                return false;
            }
        }
        return dirtyCanteens == 1 && tablets == 1;
    }

    /**
     * The clean canteen keeps the sips of the first dirty canteen found. For example, a dirty
     * canteen with 2 sips gives a clean one with 2 sips. The empty stack is reached only when no
     * dirty canteen is present, which matches already rules out.
     */
    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_150930_(ModItems.CANTEEN_DIRTY.get())) {
                return CanteenItem.createFilled(ModItems.CANTEEN_CLEAN.get(), CanteenItem.getSips(stack));
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Two ingredients need at least two slots.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.CANTEEN_PURIFICATION;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
