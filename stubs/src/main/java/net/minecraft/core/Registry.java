// Plain stand-in of the host class net.minecraft.core.Registry, written from the mod's calls.
package net.minecraft.core;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceLocation;

/** A registry of ids to values. */
public interface Registry<T> {
    /** getKey: the id of a value, or null when it is not registered. */
    @Nullable
    ResourceLocation m_7981_(T value);

    /** The value under an id, or null. */
    @Nullable
    T get(ResourceLocation id);
}
