// Plain stand-in of the host class net.minecraft.world.damagesource.DamageSources, written from the mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

// Makes the damage sources of the common damage types.
public class DamageSources {
    private final DamageType genericKill = new DamageType("genericKill", DamageTypeTags.BYPASSES_ARMOR);
    private final DamageType starve = new DamageType("starve", DamageTypeTags.BYPASSES_ARMOR);
    private final DamageType magic = new DamageType("magic", DamageTypeTags.BYPASSES_ARMOR);
    private final DamageType fall = new DamageType("fall", DamageTypeTags.f_268549_, DamageTypeTags.BYPASSES_ARMOR);
    private final DamageType playerAttack = new DamageType("player");
    private final DamageType mobAttack = new DamageType("mob");
    private final DamageType arrow = new DamageType("arrow", DamageTypeTags.f_268524_);
    private final DamageType explosion = new DamageType("explosion", DamageTypeTags.f_268415_);

    // genericKill
    public DamageSource m_287172_() {
        return new DamageSource(genericKill);
    }

    // starve
    public DamageSource m_269064_() {
        return new DamageSource(starve);
    }

    // magic
    public DamageSource m_269425_() {
        return new DamageSource(magic);
    }

    public DamageSource fall() {
        return new DamageSource(fall);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(playerAttack, player, player);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(mobAttack, mob, mob);
    }

    // A projectile that hit, shot by its owner (may be null).
    public DamageSource arrow(Entity arrow, Entity owner) {
        return new DamageSource(this.arrow, arrow, owner);
    }

    // An explosion: what exploded and who set it off (either may be null).
    public DamageSource explosion(Entity source, Entity causer) {
        return new DamageSource(explosion, source, causer);
    }
}
