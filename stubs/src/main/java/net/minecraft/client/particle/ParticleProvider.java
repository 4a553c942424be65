// Plain stand-in of the host class net.minecraft.client.particle.ParticleProvider, written from the mod's calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

/**
 * Makes a client particle for one particle type.
 */
public interface ParticleProvider<T extends ParticleOptions> {
    /** createParticle: may return null for no particle. */
    Particle m_6966_(T type, ClientLevel level, double x, double y, double z,
                     double xSpeed, double ySpeed, double zSpeed);
}
