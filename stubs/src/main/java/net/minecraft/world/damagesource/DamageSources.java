// Plain stand-in of the host class net.minecraft.world.damagesource.DamageSources, written from the mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;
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
}
