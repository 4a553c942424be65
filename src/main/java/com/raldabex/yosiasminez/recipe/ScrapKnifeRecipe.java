/*
 * Defines a shapeless recipe that accepts one duct tape stack, one Items.f_42398_ stack and one
 * tin scrap stack whose m_41613_() is at least 2, and produces one scrap knife. The recipe only
 * checks the grid; ScrapKnifeCraftingEvents takes the extra scrap after the craft. The
 * Container-typed methods cast and forward to the CraftingContainer versions.
 */
package com.raldabex.yosiasminez.recipe;

import com.raldabex.yosiasminez.item.ModItems;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Shapeless crafting: exactly one duct tape, one stick, and one tin scrap
 * stack holding at least two scraps. Result is always one scrap knife; an
 * extra scrap is consumed after the craft (see {@link ScrapKnifeCraftingEvents}).
 */
public class ScrapKnifeRecipe extends CustomRecipe {

    public ScrapKnifeRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Counts are per slot, not per item. Two duct tape slots give ductTapes == 2 and fail, while a
     * single large duct tape stack counts once. Any unlisted item rejects the grid at once.
     */
    public boolean matches(CraftingContainer container, Level level) {
        int ductTapes = 0;
        int sticks = 0;
        int scraps = 0;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }
            if (stack.m_150930_(ModItems.DUCT_TAPE.get())) {
                ductTapes++;
            } else if (stack.m_150930_(Items.f_42398_)) {
                sticks++;
            } else if (stack.m_150930_(ModItems.TIN_SCRAP.get())) {
                // A scrap stack with m_41613_() of 1 fails here, so the craft event always has a
                // second scrap to take.
                if (stack.m_41613_() < 2) {
                    return false;
                }
                scraps++;
            } else {
                return false;
            }
        }

        return ductTapes == 1 && sticks == 1 && scraps == 1;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        return new ItemStack(ModItems.SCRAP_KNIFE.get());
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Three ingredient slots are needed: a 1x3 grid gives 3 and passes, while 1x2 gives 2 and
        // fails.
        return width * height >= 3;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.SCRAP_KNIFE;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // The cast throws ClassCastException for any container that is not a CraftingContainer.
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
