// Plain stand-in of the host class net.minecraft.client.particle.SpriteSet, written from the mod's calls.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

/**
 * The sprites loaded for one particle type.
 */
public interface SpriteSet {
    /** A sprite picked at random. */
    TextureAtlasSprite get(RandomSource random);
}
