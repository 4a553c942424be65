// Plain stand-in of the host class net.minecraft.core.particles.ParticleOptions, written from the mod's calls.
package net.minecraft.core.particles;

/** What a spawned particle is: its type (and options). */
public interface ParticleOptions {
    ParticleType<?> getType();
}
