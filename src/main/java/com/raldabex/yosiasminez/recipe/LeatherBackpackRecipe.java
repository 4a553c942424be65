/*
 * Crafts a LEATHER_BACKPACK from three Items.f_42454_ in total, spread over any slots, plus one
 * leatherworking kit, and gives the kit back with one use removed. matches and getRemainingItems
 * follow the same scheme as FabricSheetRecipe, with Items.f_42454_ and the leatherworking kit in
 * place of rags and the sewing kit.
 */
package com.raldabex.yosiasminez.recipe;

import com.raldabex.yosiasminez.item.ModItems;

import net.minecraft.core.NonNullList;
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

public class LeatherBackpackRecipe extends CustomRecipe {
    public LeatherBackpackRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        int leather = 0;
        int kits = 0;
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }

            if (stack.m_150930_(Items.f_42454_)) {
                // Summed by m_41613_, so three in one slot and one in each of three slots both
                // reach 3.
                leather += stack.m_41613_();
            } else if (stack.m_150930_(ModItems.LEATHERWORKING_KIT.get())) {
                kits += stack.m_41613_();
            } else {
                return false;
            }
        }

        // A fourth Items.f_42454_, a second kit or any other item rejects the grid.
        return leather == 3 && kits == 1;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        // The result is fixed; the grid is not inspected.
        return new ItemStack(ModItems.LEATHER_BACKPACK.get());
    }

    /**
     * The kit is returned minus one use. The leather is consumed: the grid takes one per slot, so
     * each leather stack is first cut to one.
     */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> remainders = CraftingToolUtil.emptyRemainders(container);
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_150930_(ModItems.LEATHERWORKING_KIT.get())) {
                remainders.set(slot, CraftingToolUtil.consumeLeatherworkingKit(stack));
            } else if (stack.m_150930_(Items.f_42454_)) {
                // Trims the grid stack in place. With all three in one slot, the stack becomes
                // one, so no Items.f_42454_ is left behind.
                stack.m_41764_(1);
            }
        }
        return remainders;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Four slots cover the spread layout: three single Items.f_42454_ and the kit.
        return width * height >= 4;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.LEATHER_BACKPACK;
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
