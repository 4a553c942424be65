/*
 * Lists the hit zones. Each zone has a stable integer id used for storage and a damage multiplier
 * applied to incoming hits: the head doubles damage, limbs halve it, and the torso and UNKNOWN
 * keep it unchanged.
 */
package com.raldabex.yosiasminez.player;

public enum BodyPart {
    UNKNOWN(0, 1.0F),
    LEFT_ARM(1, 0.5F),
    RIGHT_ARM(2, 0.5F),
    TORSO(3, 1.0F),
    HEAD(4, 2.0F),
    LEFT_LEG(5, 0.5F),
    RIGHT_LEG(6, 0.5F);

    private final int id;
    private final float damageMultiplier;

    BodyPart(int id, float damageMultiplier) {
        this.id = id;
        this.damageMultiplier = damageMultiplier;
    }

    public int getId() {
        return id;
    }

    public float getDamageMultiplier() {
        return damageMultiplier;
    }

    public boolean isArm() {
        return this == LEFT_ARM || this == RIGHT_ARM;
    }

    public boolean isLeg() {
        return this == LEFT_LEG || this == RIGHT_LEG;
    }

    /**
     * Scans all seven constants in order. An unmatched id maps to UNKNOWN instead of throwing.
     */
    public static BodyPart fromId(int id) {
        for (BodyPart bodyPart : values()) {
            if (bodyPart.id == id) {
                return bodyPart;
            }
        }
        return UNKNOWN;
    }
}
