// Plain stand-in of the host class net.minecraft.world.entity.Mob, written from the mod's calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

// A living entity driven by the game (monsters and animals).
public abstract class Mob extends LivingEntity {
    protected Mob(Level level) {
        super(level);
    }
}
