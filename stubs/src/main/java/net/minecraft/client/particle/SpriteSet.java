// Plain stand-in of the host class net.minecraft.client.particle.SpriteSet, written from the mod's calls.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

/**
 * The sprites loaded for one particle type.
 */
public interface SpriteSet {
    /** The sprite for this point of a particle's life. */
    TextureAtlasSprite get(int age, int lifetime);

    /** A sprite picked at random. */
    TextureAtlasSprite get(RandomSource random);
}
