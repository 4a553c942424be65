// Plain stand-in of the host class net.minecraftforge.common.capabilities.CapabilityProvider, written from the mod's calls.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of objects that get capabilities attached (Entity): gatherCapabilities() posts
 * AttachCapabilitiesEvent and keeps the providers and invalidation listeners handlers add.
 */
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private Map<ResourceLocation, ICapabilityProvider> providers = new LinkedHashMap<>();
    private List<Runnable> listeners = new ArrayList<>();
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    /** Posts AttachCapabilitiesEvent on the FORGE bus for this object. */
    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        providers = new LinkedHashMap<>(event.getCapabilities());
        listeners = new ArrayList<>(event.getListeners());
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (!valid) {
            return LazyOptional.empty();
        }
        for (ICapabilityProvider provider : providers.values()) {
            LazyOptional<T> result = provider.getCapability(cap, side);
            if (result.isPresent()) {
                return result;
            }
        }
        return LazyOptional.empty();
    }

    /** Makes the capabilities unreachable and runs the invalidation listeners. */
    public void invalidateCaps() {
        valid = false;
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** Makes the capabilities reachable again (the providers' own optionals stay as they are). */
    public void reviveCaps() {
        valid = true;
    }

    /** Each NBT-saving provider's data under its name. */
    @SuppressWarnings("unchecked")
    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : providers.entrySet()) {
            if (entry.getValue() instanceof INBTSerializable<?> serializable) {
                tag.m_128365_(entry.getKey().toString(), serializable.serializeNBT());
            }
        }
        return tag;
    }

    /** Gives each NBT-saving provider the data saved under its name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deserializeCaps(CompoundTag tag) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : providers.entrySet()) {
            if (entry.getValue() instanceof INBTSerializable serializable) {
                String name = entry.getKey().toString();
                if (tag.get(name) != null) {
                    serializable.deserializeNBT(tag.get(name));
                }
            }
        }
    }
}
