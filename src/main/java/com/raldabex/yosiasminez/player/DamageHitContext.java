/*
 * Keeps the last classified hit for each victim UUID in a static map, so that later damage
 * handling can learn which body part was struck. remember stores the zone together with the
 * m_46467_ time and the attacker's m_19879_ id, or -1 when there is no attacker. get returns the
 * zone only when the time difference is between 0 and 2 and the attacker id matches; otherwise it
 * returns UNKNOWN.
 */
package com.raldabex.yosiasminez.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class DamageHitContext {
    private static final long MAX_AGE_TICKS = 2L;
    private static final Map<UUID, HitData> LAST_HITS = new HashMap<>();

    private DamageHitContext() {
    }

    public static void remember(ServerPlayer victim, Entity attacker, BodyPart bodyPart) {
        LAST_HITS.put(victim.m_20148_(), new HitData(bodyPart, victim.m_284548_().m_46467_(), attacker == null ? -1 : attacker.m_19879_()));
    }

    public static BodyPart get(ServerPlayer victim, Entity attacker) {
        HitData data = LAST_HITS.get(victim.m_20148_());
        if (data == null) {
            return BodyPart.UNKNOWN;
        }

        long age = victim.m_284548_().m_46467_() - data.gameTick;
        // Stale or future entries are removed when read, but an attacker mismatch leaves the entry
        // in place.
        if (age < 0 || age > MAX_AGE_TICKS) {
            LAST_HITS.remove(victim.m_20148_());
            return BodyPart.UNKNOWN;
        }

        int expectedAttackerId = attacker == null ? -1 : attacker.m_19879_();
        if (data.attackerId != expectedAttackerId) {
            return BodyPart.UNKNOWN;
        }

        return data.bodyPart;
    }

    public static void clear(ServerPlayer victim) {
        LAST_HITS.remove(victim.m_20148_());
    }

    private record HitData(BodyPart bodyPart, long gameTick, int attackerId) {
    }
}
