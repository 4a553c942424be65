/*
 * Armor piece that carries a pocket count alongside the usual ArmorItem material and type. Its
 * properties always get m_41487_(1) before reaching ArmorItem.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

public class PocketArmorItem extends ArmorItem {
    private final int pocketCount;

    public PocketArmorItem(ArmorMaterial material, Type type, Properties properties, int pocketCount) {
        super(material, type, properties.m_41487_(1));
        // Clamped at zero so getPocketCount never returns a negative number: -3 becomes 0.
        this.pocketCount = Math.max(0, pocketCount);
    }

    public int getPocketCount() {
        return pocketCount;
    }
}
