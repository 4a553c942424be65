/*
 * Stores three protection fractions for face gear, set once in the constructor and clamped to
 * 0..1. The properties are forced to a stack size of one, given the passed durability and marked
 * setNoRepair.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.world.item.Item;

public class FaceGearItem extends Item {
    private final float bleedingProtection;
    private final float meleeProtection;
    private final float explosionProtection;

    public FaceGearItem(Properties properties, int durability, float bleedingProtection,
                        float meleeProtection, float explosionProtection) {
        super(properties.m_41487_(1).m_41503_(durability).setNoRepair());
        this.bleedingProtection = clampProtection(bleedingProtection);
        this.meleeProtection = clampProtection(meleeProtection);
        this.explosionProtection = clampProtection(explosionProtection);
    }

    public float getBleedingProtection() {
        return bleedingProtection;
    }

    public float getMeleeProtection() {
        return meleeProtection;
    }

    public float getExplosionProtection() {
        return explosionProtection;
    }

    /**
     * Example: 1.5 becomes 1.0 and -0.2 becomes 0.0.
     */
    private static float clampProtection(float value) {
        return Math.max(0.0f, Math.min(1.0f, value));
    }
}
