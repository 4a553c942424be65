/*
 * Enumerates three armor materials that differ only in the int each passes to its constructor.
 * m_266425_ returns that int for every ArmorItem.Type, while every other override returns one
 * fixed value shared by all three constants, including the same name string.
 */
package com.raldabex.yosiasminez.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum RaldabexArmorMaterial implements ArmorMaterial {
    MILITARY_CLOTHING(200),
    BALLISTIC_HELMET(200),
    MILITARY_BERET(150);

    private final int durability;

    RaldabexArmorMaterial(int durability) {
        this.durability = durability;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The type argument is ignored, so MILITARY_BERET yields 150 for any piece.
        return this.durability;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return 0;
    }

    @Override
    public int m_6646_() {
        return 0;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11678_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.f_43901_;
    }

    @Override
    public String m_6082_() {
        return "yosiasminez:military_clothing";
    }

    @Override
    public float m_6651_() {
        return 0.0F;
    }

    @Override
    public float m_6649_() {
        return 0.0F;
    }
}
