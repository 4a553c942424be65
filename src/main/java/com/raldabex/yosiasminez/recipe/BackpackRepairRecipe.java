/*
 * Repairs a backpack by a fixed amount when the grid holds exactly one backpack, one kit and a
 * single material, and BackpackItem.isInventoryEmpty holds for that backpack. matches validates in
 * two passes. First, a scan rejects stray items and duplicate backpacks or kits. Then a
 * kind-specific check requires a leatherworking kit and Items.f_42454_ for the leather backpack,
 * and a sewing kit and a fabric sheet for any other backpack. assemble relies on that check and
 * takes the first BackpackItem it finds, while getRemainingItems returns each kit through
 * CraftingToolUtil.
 */
package com.raldabex.yosiasminez.recipe;

import com.raldabex.yosiasminez.item.BackpackItem;
import com.raldabex.yosiasminez.item.ModItems;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class BackpackRepairRecipe extends CustomRecipe {

    public BackpackRepairRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        ItemStack backpack = ItemStack.f_41583_;
        ItemStack kit = ItemStack.f_41583_;
        int materialCount = 0;
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }

            if (stack.m_41720_() instanceof BackpackItem) {
                // A second backpack rejects the grid, as does a second kit stack in the branch
                // below; the kit's own m_41613_ is not checked.
                if (!backpack.m_41619_()) {
                    return false;
                }
                backpack = stack;
            } else if (stack.m_150930_(ModItems.SEWING_KIT.get()) || stack.m_150930_(ModItems.LEATHERWORKING_KIT.get())) {
                if (!kit.m_41619_()) {
                    return false;
                }
                kit = stack;
            } else if (stack.m_150930_(ModItems.FABRIC_SHEET.get()) || stack.m_150930_(Items.f_42454_)) {
                // Fabric sheets and Items.f_42454_ share one counter, so one of each totals 2 and
                // fails. Which of the two is present is checked after the loop.
                materialCount += stack.m_41613_();
            } else {
                return false;
            }
        }

        // Rejects a backpack whose m_41773_ is 0 or less, and one that
        // BackpackItem.isInventoryEmpty reports as still holding items.
        if (backpack.m_41619_() || kit.m_41619_() || materialCount != 1 || backpack.m_41773_() <= 0
                || !BackpackItem.isInventoryEmpty(backpack)) {
            return false;
        }

        boolean leatherBackpack = backpack.m_150930_(ModItems.LEATHER_BACKPACK.get());
        if (leatherBackpack) {
            // materialCount is already 1 here, so containsExactly only confirms that the single
            // material is the right kind for this backpack.
            return kit.m_150930_(ModItems.LEATHERWORKING_KIT.get())
                    && containsExactly(container, Items.f_42454_);
        }
        return kit.m_150930_(ModItems.SEWING_KIT.get())
                && containsExactly(container, ModItems.FABRIC_SHEET.get());
    }

    /**
     * Sums m_41613_ over every slot holding item and requires a total of exactly one.
     */
    private boolean containsExactly(CraftingContainer container, Item item) {
        int count = 0;
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_150930_(item)) {
                count += stack.m_41613_();
            }
        }
        return count == 1;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41720_() instanceof BackpackItem backpack) {
                ItemStack result = stack.m_41777_();
                result.m_41764_(1);
                // Lowers m_41773_ by the backpack item's getRepairAmount, clamped at 0. With an
                // amount of 50 and a value of 30, the result is 0.
                result.m_41721_(Math.max(0, result.m_41773_() - backpack.getRepairAmount()));
                return result;
            }
        }
        // Returned when no slot holds a BackpackItem.
        return ItemStack.f_41583_;
    }

    /**
     * Empty slots are not skipped first. Any slot not holding a kit stays ItemStack.f_41583_.
     */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> remainders = CraftingToolUtil.emptyRemainders(container);
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_150930_(ModItems.SEWING_KIT.get())) {
                remainders.set(slot, CraftingToolUtil.consumeSewingKit(stack));
            } else if (stack.m_150930_(ModItems.LEATHERWORKING_KIT.get())) {
                remainders.set(slot, CraftingToolUtil.consumeLeatherworkingKit(stack));
            }
        }
        return remainders;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Three slots hold the minimum: backpack, kit and material.
        return width * height >= 3;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.BACKPACK_REPAIR;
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
