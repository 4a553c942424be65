// Plain stand-in of the host class net.minecraft.client.particle.Particle, written from the mod's calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/**
 * A client-side particle: a point that moves by its speed, falls by its gravity and is removed
 * when its age reaches its lifetime.
 */
public abstract class Particle {
    protected final ClientLevel level;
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
    /** gravity: how much faster it falls each tick, in blocks per tick. */
    protected float f_107226_;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.f_107225_ = 20;
    }

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();

    /** One tick: ages, falls and moves; removed once its lifetime is reached. */
    public void tick() {
        if (age++ >= f_107225_) {
            remove();
            return;
        }
        f_107216_ -= f_107226_;
        x += f_107215_;
        y += f_107216_;
        z += f_107217_;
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
