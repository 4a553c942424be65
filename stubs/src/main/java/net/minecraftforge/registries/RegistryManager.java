// Plain stand-in of the host class net.minecraftforge.registries.RegistryManager, written from the mod's calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

/** Holds the registries the stand-in knows, in the order vanilla creates them. */
public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();

    private final List<ForgeRegistry<?>> registries = new ArrayList<>();

    private RegistryManager() {
        create(Registries.SOUND_EVENT);
        create(Registries.MOB_EFFECT);
        create(Registries.BLOCK);
        create(Registries.ITEM);
        create(Registries.f_256890_);
        create(Registries.BLOCK_ENTITY_TYPE);
        create(Registries.MENU);
        create(Registries.f_256764_);
        create(Registries.f_279569_);
    }

    private <V> void create(ResourceKey<Registry<V>> key) {
        registries.add(new ForgeRegistry<>(key));
    }

    /** The registry with this key, or null. */
    @SuppressWarnings("unchecked")
    public <V> ForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        for (ForgeRegistry<?> registry : registries) {
            if (registry.getRegistryKey().equals(key)) {
                return (ForgeRegistry<V>) registry;
            }
        }
        return null;
    }

    /** Every registry, in creation order (the loader posts RegisterEvent in this order). */
    public List<ForgeRegistry<?>> registries() {
        return Collections.unmodifiableList(registries);
    }
}
