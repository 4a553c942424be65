// Plain stand-in of the host class net.minecraft.sounds.SoundEvents, written from the mod's calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** Vanilla sounds the mod names. */
public final class SoundEvents {
    /** ARMOR_EQUIP_LEATHER */
    public static final SoundEvent f_11678_ =
            SoundEvent.m_262824_(new ResourceLocation("minecraft", "item.armor.equip_leather"));

    private SoundEvents() {
    }
}
