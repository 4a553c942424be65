// Plain stand-in of the host class net.minecraft.world.damagesource.DamageType, written from the mod's calls.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

// A kind of damage: its message id and the damage type tags it belongs to.
public class DamageType {
    private final String msgId;
    private final Set<TagKey<DamageType>> tags;

    @SafeVarargs
    public DamageType(String msgId, TagKey<DamageType>... tags) {
        this.msgId = msgId;
        this.tags = Set.of(tags);
    }

    public String msgId() {
        return msgId;
    }

    public boolean is(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }
}
