// Plain stand-in of the host class net.minecraftforge.common.util.INBTSerializable, written from the mod's calls.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

/** Something that saves itself to an NBT tag and loads back from one. */
public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
