// Plain stand-in of the host class net.minecraft.client.particle.Particle, written from the mod's calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

/**
 * A client-side particle: a point that moves by its speed, falls by its gravity and is removed
 * when its age reaches its lifetime.
 */
public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.m_216327_();
    public double x;
    public double y;
    public double z;
    /** xd, yd, zd: speed in blocks per tick. */
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected int age;
    /** lifetime in ticks. */
    protected int f_107225_;
    /** gravity: 1.0 falls 0.04 blocks per tick faster each tick. */
    protected float f_107226_;
    protected float friction = 0.98F;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.f_107225_ = (int) (4.0F / (random.m_188501_() * 0.9F + 0.1F));
    }

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();

    /** One tick: ages, falls, moves and slows down; removed once its lifetime is reached. */
    public void tick() {
        if (age++ >= f_107225_) {
            remove();
            return;
        }
        f_107216_ -= 0.04D * f_107226_;
        x += f_107215_;
        y += f_107216_;
        z += f_107217_;
        f_107215_ *= friction;
        f_107216_ *= friction;
        f_107217_ *= friction;
    }

    public void remove() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    public int getLifetime() {
        return f_107225_;
    }

    public float getGravity() {
        return f_107226_;
    }

    public double zd() {
        return f_107217_;
    }
}
