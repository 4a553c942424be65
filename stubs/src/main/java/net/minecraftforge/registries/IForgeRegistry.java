// Plain stand-in of the host class net.minecraftforge.registries.IForgeRegistry, written from the mod's calls.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry of named entries of one kind. */
public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    void register(ResourceLocation key, V value);

    /** The entry under the key, or null. */
    V getValue(ResourceLocation key);

    /** The key of an entry, or null when it is not registered here. */
    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation key);

    /** Every entry, in registration order. */
    Collection<V> getValues();
}
