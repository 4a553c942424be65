// Plain stand-in of the host class net.minecraft.client.particle.ParticleRenderType, written from the mod's calls.
package net.minecraft.client.particle;

/**
 * How a particle's sprite is drawn.
 */
public final class ParticleRenderType {
    /** PARTICLE_SHEET_OPAQUE */
    public static final ParticleRenderType f_107430_ = new ParticleRenderType("PARTICLE_SHEET_OPAQUE");

    private final String name;

    private ParticleRenderType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
