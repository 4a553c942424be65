/*
 * A MeleeWeaponItem that also serves as a crafting tool. It always reports a crafting remainder: a
 * single hammer carrying CRAFTING_DAMAGE more wear, or ItemStack.f_41583_ once it is worn out.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HammerItem extends MeleeWeaponItem {
    private static final int CRAFTING_DAMAGE = 2;

    public HammerItem(Properties properties, float customDamageHp, float bleedingChance,
                      float armFractureChance, RepairType repairType) {
        super(properties, customDamageHp, bleedingChance, armFractureChance, repairType);
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        ItemStack remaining = stack.m_41777_();
        // Sisa crafting: satu palu dengan damage bertambah, hancur bila durabilitas habis.
        remaining.m_41764_(1);
        remaining.m_41721_(remaining.m_41773_() + CRAFTING_DAMAGE);
        // Example: with m_41776_ at 10, a hammer at 8 goes to 10 and comes back as
        // ItemStack.f_41583_, while one at 7 comes back at 9.
        if (remaining.m_41773_() >= remaining.m_41776_()) {
            return ItemStack.f_41583_;
        }
        return remaining;
    }
}
