// Plain stand-in of the host class net.minecraft.world.inventory.ClickType, written from the mod's calls.
package net.minecraft.world.inventory;

/** How a menu slot was clicked. */
public enum ClickType {
    /** Plain click: pick up, place, swap or merge with the carried stack. */
    PICKUP,
    /** Shift-click: move the slot's stack by the menu's quickMoveStack. */
    QUICK_MOVE
}
