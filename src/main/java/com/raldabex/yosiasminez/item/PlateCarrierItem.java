/*
 * Plate carrier that stores a non-negative pocket count and always applies m_41487_(1),
 * m_41503_(300) and setNoRepair to its properties.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.world.item.Item;

public class PlateCarrierItem extends Item {
    private final int pocketCount;

    public PlateCarrierItem(Properties properties, int pocketCount) {
        super(properties.m_41487_(1).m_41503_(300).setNoRepair());
        // Negative counts clamp to 0, so -2 becomes 0.
        this.pocketCount = Math.max(0, pocketCount);
    }

    public int getPocketCount() {
        return pocketCount;
    }
}
