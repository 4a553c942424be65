// Plain stand-in of the host class net.minecraft.nbt.Tag, written from the mod's calls.
package net.minecraft.nbt;

/** A piece of NBT data that can be put into a compound or list. */
public interface Tag {
    byte TAG_BYTE = 1;
    byte TAG_SHORT = 2;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    /** The type id (TAG_COMPOUND, TAG_LIST). */
    byte getId();

    /** A deep copy. */
    Tag copy();
}
