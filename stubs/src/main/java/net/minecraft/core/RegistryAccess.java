// Plain stand-in of the host class net.minecraft.core.RegistryAccess, written from the mod's calls.
package net.minecraft.core;

/** Access to the game's registries; recipes receive it in assemble. */
public interface RegistryAccess {
    /** The one registry access of the stand-in (the registries are reached statically). */
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
