// Plain stand-in of the host class net.minecraftforge.event.entity.living.LivingDropsEvent, written from the mod's calls.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

/** Posted when a dead entity drops its items; handlers may change the drops or cancel them. */
public class LivingDropsEvent extends LivingEvent {
    private final DamageSource source;
    private final Collection<ItemEntity> drops;

    public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops, int lootingLevel, boolean recentlyHit) {
        super(entity);
        this.source = source;
        this.drops = drops;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public DamageSource getSource() {
        return source;
    }

    /** The drops, mutable: the poster spawns what is left after the handlers. */
    public Collection<ItemEntity> getDrops() {
        return drops;
    }
}
