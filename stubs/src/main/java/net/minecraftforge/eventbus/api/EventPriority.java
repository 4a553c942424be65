// Plain stand-in of the host class net.minecraftforge.eventbus.api.EventPriority, written from the mod's calls.
package net.minecraftforge.eventbus.api;

/** Handler order on a bus: HIGHEST runs first, LOWEST last. */
public enum EventPriority {
    HIGHEST,
    NORMAL,
    LOWEST
}
