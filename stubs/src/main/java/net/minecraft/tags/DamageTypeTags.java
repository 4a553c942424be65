// Plain stand-in of the host class net.minecraft.tags.DamageTypeTags, written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

// Tags of damage types.
public final class DamageTypeTags {
    private static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE =
            ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "damage_type"));

    public static final TagKey<DamageType> f_268549_ = create("is_fall");       // IS_FALL
    public static final TagKey<DamageType> f_268524_ = create("is_projectile"); // IS_PROJECTILE
    public static final TagKey<DamageType> f_268415_ = create("is_explosion");  // IS_EXPLOSION
    public static final TagKey<DamageType> BYPASSES_ARMOR = create("bypasses_armor");

    private DamageTypeTags() {
    }

    private static TagKey<DamageType> create(String name) {
        return TagKey.create(DAMAGE_TYPE, new ResourceLocation("minecraft", name));
    }
}
