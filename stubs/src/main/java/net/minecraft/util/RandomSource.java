// Plain stand-in of the host class net.minecraft.util.RandomSource, written from the mod's calls.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers; a seeded java.util.Random underneath. */
public interface RandomSource {
    /** create: seeded from the clock. */
    static RandomSource m_216327_() {
        return create(System.nanoTime());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public float m_188501_() {
                return random.nextFloat();
            }

            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public boolean m_188499_() {
                return random.nextBoolean();
            }
        };
    }

    /** nextFloat in [0, 1) */
    float m_188501_();

    /** nextDouble in [0, 1) */
    double m_188500_();

    /** nextInt in [0, bound) */
    int m_188503_(int bound);

    /** nextBoolean */
    boolean m_188499_();
}
