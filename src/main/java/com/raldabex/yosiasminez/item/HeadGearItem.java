/*
 * A helmet-type ArmorItem of the given material that also carries bleeding, damage and explosion
 * protection fractions. These are fixed at construction and clamped to 0..1, and the passed
 * properties get a stack size of one and setNoRepair.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

public class HeadGearItem extends ArmorItem {
    private final float bleedingProtection;
    private final float damageProtection;
    private final float explosionProtection;

    public HeadGearItem(ArmorMaterial material, Properties properties, float bleedingProtection,
                        float damageProtection, float explosionProtection) {
        super(material, ArmorItem.Type.HELMET, properties.m_41487_(1).setNoRepair());
        this.bleedingProtection = clampProtection(bleedingProtection);
        this.damageProtection = clampProtection(damageProtection);
        this.explosionProtection = clampProtection(explosionProtection);
    }

    public float getBleedingProtection() {
        return bleedingProtection;
    }

    public float getDamageProtection() {
        return damageProtection;
    }

    public float getExplosionProtection() {
        return explosionProtection;
    }

    /**
     * Same clamp as FaceGearItem: 1.2 becomes 1.0 and any negative becomes 0.0.
     */
    private static float clampProtection(float value) {
        return Math.max(0.0f, Math.min(1.0f, value));
    }

}
