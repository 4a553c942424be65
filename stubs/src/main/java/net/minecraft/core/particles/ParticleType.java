// Plain stand-in of the host class net.minecraft.core.particles.ParticleType, written from the mod's calls.
package net.minecraft.core.particles;

/** A kind of particle, registered under an id. */
public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }
}
