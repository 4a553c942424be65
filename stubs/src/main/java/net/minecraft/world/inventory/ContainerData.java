// Plain stand-in of the host class net.minecraft.world.inventory.ContainerData, written from the mod's calls.
package net.minecraft.world.inventory;

/** A menu's numbers (a furnace's times), sent to the client menu as data slots. */
public interface ContainerData {
    /** get */
    int m_6413_(int index);

    /** set */
    void m_8050_(int index, int value);

    /** getCount */
    int m_6499_();
}
