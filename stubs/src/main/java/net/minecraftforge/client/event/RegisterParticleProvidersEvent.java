// Plain stand-in of the host class net.minecraftforge.client.event.RegisterParticleProvidersEvent, written from the mod's calls.
package net.minecraftforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted on the MOD bus to register particle providers with the particle engine.
 */
public class RegisterParticleProvidersEvent extends Event {
    private final ParticleEngine particleEngine;

    public RegisterParticleProvidersEvent(ParticleEngine particleEngine) {
        this.particleEngine = particleEngine;
    }

    /** Registers a provider built from the sprite set loaded for the type. */
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type,
                                                            ParticleEngine.SpriteParticleRegistration<T> registration) {
        particleEngine.register(type, registration);
    }
}
