// Plain stand-in of the host class net.minecraft.world.damagesource.DamageSource, written from the mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

// One cause of damage: its type, the entity that dealt it directly, and the one behind it.
public class DamageSource {
    private final DamageType type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(DamageType type) {
        this(type, null, null);
    }

    public DamageType type() {
        return type;
    }

    // getEntity: the attacker or owner
    public Entity m_7639_() {
        return causingEntity;
    }

    // getDirectEntity
    public Entity m_7640_() {
        return directEntity;
    }

    // is(tag)
    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.is(tag);
    }
}
