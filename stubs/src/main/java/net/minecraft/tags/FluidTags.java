// Plain stand-in of the host class net.minecraft.tags.FluidTags, written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

/** Vanilla fluid tags. */
public final class FluidTags {
    /** WATER */
    public static final TagKey<Fluid> f_13131_ = TagKey.create(Registries.FLUID, new ResourceLocation("minecraft", "water"));

    private FluidTags() {
    }
}
