// Plain stand-in of the host class net.minecraft.client.particle.TextureSheetParticle, written from the mod's calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * A particle drawn as one sprite from the particle atlas.
 */
public abstract class TextureSheetParticle extends Particle {
    protected TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /** pickSprite: a random sprite of the set. */
    protected void m_108335_(SpriteSet sprites) {
        this.sprite = sprites.get(level.f_46441_);
    }

    public TextureAtlasSprite getSprite() {
        return sprite;
    }
}
