// Plain stand-in of the host class net.minecraft.world.entity.Mob, written from the mod's calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

// A living entity driven by the game (monsters and animals).
public abstract class Mob extends LivingEntity {
    protected Mob(Level level) {
        super(level);
    }

    // doHurtTarget: a melee hit on the target with the mob's attack damage
    public boolean doHurtTarget(Entity target) {
        return target.m_6469_(m_269291_().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
}
