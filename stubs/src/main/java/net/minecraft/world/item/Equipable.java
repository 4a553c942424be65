// Plain stand-in of the host class net.minecraft.world.item.Equipable, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/** An item that is worn in an equipment slot. */
public interface Equipable {
    /** getEquipmentSlot */
    EquipmentSlot m_40402_();
}
