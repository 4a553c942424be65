// Plain stand-in of the host class net.minecraft.world.level.material.Fluids, written from the mod's calls.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.FluidTags;

/** The vanilla fluids the stand-in knows. */
public final class Fluids {
    public static final Fluid EMPTY = new Fluid(Set.of());
    public static final Fluid WATER = new Fluid(Set.of(FluidTags.f_13131_));
    public static final Fluid LAVA = new Fluid(Set.of());

    private Fluids() {
    }
}
