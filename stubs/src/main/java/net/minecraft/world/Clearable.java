// Plain stand-in of the host class net.minecraft.world.Clearable, written from the mod's calls.
package net.minecraft.world;

/** Something whose contents can be emptied. */
public interface Clearable {
    /** clearContent */
    void m_6211_();
}
