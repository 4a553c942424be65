package com.raldabex.yosiasminez.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Can-opening knife - a melee weapon that also serves as a deteriorating crafting tool.
 */
public class CanOpeningKnifeItem extends MeleeWeaponItem {
    
    // Each crafting consumption adds this much damage
    private static final int CAN_OPENING_DAMAGE = 2;
    
    public CanOpeningKnifeItem(Item.Properties properties, 
                               float customDamageHp,
                               float bleedingChance,
                               float armFractureChance,
                               RepairType repairType) {
        super(properties, customDamageHp, bleedingChance, armFractureChance, repairType);
    }
    
    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true; // Always returned from crafting recipes
    }
    
    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        // Each crafting consumption adds extra damage
        ItemStack remaining = stack.m_41777_();
        // One knife is returned whatever the count of the input stack.
        remaining.m_41764_(1);
        // Costs two points per use: damage 5 of max 8 comes back at 7. From 6 it reaches 8 and the
        // knife is used up.
        remaining.m_41721_(remaining.m_41773_() + CAN_OPENING_DAMAGE);
        
        // If it would break, return empty instead
        if (remaining.m_41773_() >= remaining.m_41776_()) {
            return ItemStack.f_41583_;
        }
        
        return remaining;
    }
}
