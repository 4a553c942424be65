package com.raldabex.yosiasminez.injury;

import com.raldabex.yosiasminez.HostTest;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Attackers placed around the victim (the test's player at 0.5, 64, 0.5, facing south). */
abstract class InjuryTestBase extends HostTest {
    static final int VEST = 27;
    static final int FACE = 31;

    /** A second player 2 blocks south of the victim, looking north, eyes at the given height. */
    ServerPlayer attackerAimingAt(double eyeY, double x) {
        ServerPlayer attacker = server.login("Attacker");
        attacker.setPos(x, eyeY - 1.62D, 2.5D);
        attacker.setYRot(180.0F);
        return attacker;
    }

    /** A mob next to the victim dealing the given damage. */
    Mob mob(float damage) {
        Mob mob = new Mob(server.overworld()) {
        };
        mob.setPos(0.5D, 64.0D, 1.5D);
        mob.setAttributeBase(Attributes.ATTACK_DAMAGE, damage);
        server.overworld().m_7967_(mob);
        return mob;
    }

    /** The victim's rolls: each value in turn, then the last one again and again. */
    static RandomSource rolls(double... values) {
        return new RandomSource() {
            private int next;

            private double roll() {
                return values[Math.min(next++, values.length - 1)];
            }

            @Override
            public float m_188501_() {
                return (float) roll();
            }

            @Override
            public double m_188500_() {
                return roll();
            }

            @Override
            public int m_188503_(int bound) {
                return (int) (roll() * bound);
            }

            @Override
            public boolean m_188499_() {
                return roll() < 0.5D;
            }
        };
    }

    static Entity at(Entity entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        return entity;
    }
}
