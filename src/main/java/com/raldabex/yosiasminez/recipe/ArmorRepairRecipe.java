/*
 * Recognises a crafting grid holding exactly one piece of armor plus an exact set of kits and
 * materials, and yields a copy of that armor whose m_41773_ value is lowered by a fraction of its
 * m_41776_ value. readRecipeData scans the grid once and sorts it into a RepairMode. matches and
 * assemble each call it afresh, so both reach the same verdict for the same grid.
 * getRemainingItems hands sewing and leatherworking kits back through CraftingToolUtil, and every
 * other slot stays ItemStack.f_41583_ in the remainder list. The m_-named overrides at the end
 * cast the plain Container to CraftingContainer and delegate.
 */
package com.raldabex.yosiasminez.recipe;

import com.raldabex.yosiasminez.item.HeadGearItem;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.item.PlateCarrierItem;
import com.raldabex.yosiasminez.item.PocketArmorItem;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class ArmorRepairRecipe extends CustomRecipe {
    public ArmorRepairRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        RecipeData data = readRecipeData(container);
        // A grid needs a recognised mode, a non-f_41583_ armor stack and m_41768_ holding for that
        // stack. readRecipeData already returns NONE for most bad grids; the last two tests check
        // the armor itself.
        return data.mode != RepairMode.NONE && !data.armor.m_41619_() && data.armor.m_41768_();
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        RecipeData data = readRecipeData(container);
        // Repeats the matches test, so a grid that no longer matches yields ItemStack.f_41583_
        // instead of a repaired copy.
        if (data.mode == RepairMode.NONE || data.armor.m_41619_() || !data.armor.m_41768_()) {
            return ItemStack.f_41583_;
        }

        ItemStack result = data.armor.m_41777_();
        result.m_41764_(1);

        // The major plate-carrier mode (kit, KEVLAR_FABRIC and ARMOR_PLATE), military clothing and
        // boots restore half. The minor plate-carrier mode, which has no plate, restores a tenth.
        // NONE cannot get here past the check above but maps to 0.
        float repairFraction = switch (data.mode) {
            case PLATE_CARRIER_MAJOR, MILITARY_CLOTHING, BOOTS -> 0.5F;
            case PLATE_CARRIER_MINOR -> 0.1F;
            default -> 0.0F;
        };

        // Example: with an m_41776_ of 250, half gives round(125.0) = 125 and a tenth gives 25.
        // With an m_41776_ of 3, a tenth is round(0.3) = 0, which the max lifts to 1, so every
        // repair lowers m_41773_ by at least one.
        int repairedDurability = Math.max(1, Math.round(result.m_41776_() * repairFraction));
        // Clamped at 0: a repair of 125 on an m_41773_ of 40 gives 0 rather than -85.
        result.m_41721_(Math.max(0, result.m_41773_() - repairedDurability));
        return result;
    }

    /**
     * A slot holding a sewing or leatherworking kit gets whatever the matching CraftingToolUtil
     * consume method returns. Every other slot keeps the ItemStack.f_41583_ that emptyRemainders
     * put there.
     */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> remainders = CraftingToolUtil.emptyRemainders(container);
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }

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
        // Three slots is the fewest any mode uses: armor, one kit and one material. The major
        // plate-carrier mode needs four.
        return width * height >= 3;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.ARMOR_REPAIR;
    }

    /**
     * Tallies each ingredient kind by m_41613_, so a single stack of two fabric sheets counts as
     * two and fails the exact-count checks below. Any of these makes the whole grid invalid at
     * once: an item outside the known kinds, a second armor piece, or an armor stack whose
     * m_41613_ is not 1.
     */
    private static RecipeData readRecipeData(CraftingContainer container) {
        ItemStack armor = ItemStack.f_41583_;
        int sewingKits = 0;
        int leatherworkingKits = 0;
        int kevlarFabric = 0;
        int armorPlates = 0;
        int fabricSheets = 0;
        int leather = 0;

        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }

            if (isRepairableArmor(stack)) {
                if (!armor.m_41619_() || stack.m_41613_() != 1) {
                    return RecipeData.invalid();
                }
                armor = stack;
            } else if (stack.m_150930_(ModItems.SEWING_KIT.get())) {
                sewingKits += stack.m_41613_();
            } else if (stack.m_150930_(ModItems.LEATHERWORKING_KIT.get())) {
                leatherworkingKits += stack.m_41613_();
            } else if (stack.m_150930_(ModItems.KEVLAR_FABRIC.get())) {
                kevlarFabric += stack.m_41613_();
            } else if (stack.m_150930_(ModItems.ARMOR_PLATE.get())) {
                armorPlates += stack.m_41613_();
            } else if (stack.m_150930_(ModItems.FABRIC_SHEET.get())) {
                fabricSheets += stack.m_41613_();
            } else if (stack.m_150930_(Items.f_42454_)) {
                leather += stack.m_41613_();
            } else {
                return RecipeData.invalid();
            }
        }

        // A grid with no armor is invalid even if its materials would fit some mode.
        if (armor.m_41619_()) {
            return RecipeData.invalid();
        }

        // Plate carriers are handled first. The major mode is tested before the minor one, and the
        // two differ only in armorPlates (1 versus 0), so at most one of them can match.
        if (armor.m_41720_() instanceof PlateCarrierItem) {
            if (sewingKits == 1 && leatherworkingKits == 0 && kevlarFabric == 1
                    && armorPlates == 1 && fabricSheets == 0 && leather == 0) {
                return new RecipeData(armor, RepairMode.PLATE_CARRIER_MAJOR);
            }
            if (sewingKits == 1 && leatherworkingKits == 0 && kevlarFabric == 1
                    && armorPlates == 0 && fabricSheets == 0 && leather == 0) {
                return new RecipeData(armor, RepairMode.PLATE_CARRIER_MINOR);
            }
            return RecipeData.invalid();
        }

        // Military clothing means the two berets, matched by item, or a PocketArmorItem for CHEST
        // or LEGS. It takes exactly one sewing kit and one fabric sheet and nothing else.
        if (isMilitaryClothing(armor)) {
            if (sewingKits == 1 && leatherworkingKits == 0 && kevlarFabric == 0
                    && armorPlates == 0 && fabricSheets == 1 && leather == 0) {
                return new RecipeData(armor, RepairMode.MILITARY_CLOTHING);
            }
            return RecipeData.invalid();
        }

        // Boots are PocketArmorItem for FEET. They take exactly one leatherworking kit and one
        // Items.f_42454_ (tallied in leather).
        if (isBoots(armor)) {
            if (sewingKits == 0 && leatherworkingKits == 1 && kevlarFabric == 0
                    && armorPlates == 0 && fabricSheets == 0 && leather == 1) {
                return new RecipeData(armor, RepairMode.BOOTS);
            }
            return RecipeData.invalid();
        }

        // Reached by armor that isRepairableArmor accepts but no mode covers, such as a
        // PocketArmorItem whose m_40402_ is none of CHEST, LEGS or FEET.
        return RecipeData.invalid();
    }

    private static boolean isRepairableArmor(ItemStack stack) {
        return stack.m_41720_() instanceof PlateCarrierItem
                || stack.m_41720_() instanceof PocketArmorItem
                || stack.m_41720_() instanceof HeadGearItem;
    }

    /**
     * Berets pass by item identity whatever their class. Other items must be PocketArmorItem, and
     * the pattern variable reads their slot.
     */
    private static boolean isMilitaryClothing(ItemStack stack) {
        if (stack.m_150930_(ModItems.RED_MILITARY_BERET.get()) || stack.m_150930_(ModItems.VDV_MILITARY_BERET.get())) {
            return true;
        }
        if (stack.m_41720_() instanceof PocketArmorItem armor) {
            return armor.m_40402_() == EquipmentSlot.CHEST
                    || armor.m_40402_() == EquipmentSlot.LEGS;
        }
        return false;
    }

    private static boolean isBoots(ItemStack stack) {
        return stack.m_41720_() instanceof PocketArmorItem armor
                && armor.m_40402_() == EquipmentSlot.FEET;
    }

    /**
     * Bridges the generic Container entry point to the CraftingContainer version by a cast.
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

    /**
     * NONE marks an unusable grid. Each other value pairs one armor group with one exact
     * ingredient set and picks the repair fraction in assemble.
     */
    private enum RepairMode {
        NONE,
        PLATE_CARRIER_MAJOR,
        PLATE_CARRIER_MINOR,
        MILITARY_CLOTHING,
        BOOTS
    }

    /**
     * Result of one grid scan. invalid() pairs ItemStack.f_41583_ with NONE, so a caller can test
     * the mode or the armor stack alone.
     */
    private record RecipeData(ItemStack armor, RepairMode mode) {
        private static RecipeData invalid() {
            return new RecipeData(ItemStack.f_41583_, RepairMode.NONE);
        }
    }
}
