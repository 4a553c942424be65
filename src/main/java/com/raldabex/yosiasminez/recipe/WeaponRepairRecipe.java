/*
 * Repairs a melee weapon from a two-item shapeless grid. matches needs one MeleeWeaponItem stack
 * that passes m_41768_(), plus one material that suits the weapon's RepairType. assemble rescans
 * the grid, copies the weapon with m_41764_(1), and lowers the copy's m_41773_() by a share of
 * m_41776_(). getRemainingItems clears the weapon slot and puts any crafting remainder of the
 * material in its place. The Container overloads cast and forward.
 */
package com.raldabex.yosiasminez.recipe;

import com.raldabex.yosiasminez.item.MeleeWeaponItem;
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

/**
 * Shapeless: exactly 1 damaged melee weapon
 * + 1 correct repair material (sharpening stone or duct tape).
 * Repairs 25% of max durability; weapons repaired with duct tape get 50%.
 */
public class WeaponRepairRecipe extends CustomRecipe {

    public WeaponRepairRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Slots are counted, not stack sizes. A second weapon slot or a second material slot fails at
     * once, but one slot holding several materials still counts once.
     */
    public boolean matches(CraftingContainer container, Level level) {
        ItemStack weapon = ItemStack.f_41583_;
        ItemStack material = ItemStack.f_41583_;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }
            if (stack.m_41720_() instanceof MeleeWeaponItem) {
                if (!weapon.m_41619_()) {
                    return false;
                }
                weapon = stack;
            } else if (stack.m_150930_(ModItems.SHARPENING_STONE.get())
                    || stack.m_150930_(ModItems.DUCT_TAPE.get())) {
                if (!material.m_41619_()) {
                    return false;
                }
                material = stack;
            } else {
                return false;
            }
        }
        if (weapon.m_41619_() || material.m_41619_()) {
            return false;
        }
        // A weapon that fails m_41768_() is rejected even when the material is correct.
        if (!weapon.m_41768_()) {
            return false;
        }
        // The cast cannot fail, because weapon is only ever assigned stacks whose item is a
        // MeleeWeaponItem.
        MeleeWeaponItem melee = (MeleeWeaponItem) weapon.m_41720_();
        return isCorrectRepairMaterial(melee, material);
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        // Unlike matches, assemble does not reject duplicates. With two weapon slots the last one
        // scanned wins, so a correct result relies on matches having passed first.
        ItemStack weapon = ItemStack.f_41583_;
        ItemStack material = ItemStack.f_41583_;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }
            if (stack.m_41720_() instanceof MeleeWeaponItem) {
                weapon = stack;
            } else if (stack.m_150930_(ModItems.SHARPENING_STONE.get())
                    || stack.m_150930_(ModItems.DUCT_TAPE.get())) {
                material = stack;
            }
        }
        if (weapon.m_41619_() || material.m_41619_()) {
            return ItemStack.f_41583_;
        }
        MeleeWeaponItem melee = (MeleeWeaponItem) weapon.m_41720_();
        if (!isCorrectRepairMaterial(melee, material)) {
            return ItemStack.f_41583_;
        }

        ItemStack result = weapon.m_41777_();
        result.m_41764_(1);
        // Worked example with m_41776_() of 250: a DUCT_TAPE weapon repairs round(125.0) = 125,
        // and any other type repairs round(62.5) = 63. Math.max(1, ...) lifts tiny results, so a
        // value of 1 gives round(0.25) = 0, which becomes 1.
        float portion = melee.getRepairType() == MeleeWeaponItem.RepairType.DUCT_TAPE
                ? 0.5f : 0.25f;
        int repaired = Math.max(1, Math.round(result.m_41776_() * portion));
        // The clamp stops a negative value reaching m_41721_ when repaired exceeds the current
        // m_41773_(). For example, 10 - 63 becomes 0.
        result.m_41721_(Math.max(0, result.m_41773_() - repaired));
        return result;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        // Every slot starts as ItemStack.f_41583_, so a material without a crafting remainder
        // leaves nothing behind.
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }
            // Weapon is replaced by the repaired copy from assemble, not returned.
            if (stack.m_41720_() instanceof MeleeWeaponItem) {
                remaining.set(i, ItemStack.f_41583_);
            } else if (stack.hasCraftingRemainingItem()) {
                remaining.set(i, stack.getCraftingRemainingItem());
            }
        }
        return remaining;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Two ingredients need at least two cells, so 1x2 and larger grids fit.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.WEAPON_REPAIR;
    }

    /**
     * DUCT_TAPE weapons accept only duct tape, and every other RepairType accepts only the
     * sharpening stone. A mismatched material therefore fails both matches and assemble.
     */
    private static boolean isCorrectRepairMaterial(MeleeWeaponItem weapon, ItemStack material) {
        if (weapon.getRepairType() == MeleeWeaponItem.RepairType.DUCT_TAPE) {
            return material.m_150930_(ModItems.DUCT_TAPE.get());
        }
        return material.m_150930_(ModItems.SHARPENING_STONE.get());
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
