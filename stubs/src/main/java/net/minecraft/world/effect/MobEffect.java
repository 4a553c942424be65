// Plain stand-in of the host class net.minecraft.world.effect.MobEffect, written from the mod's calls.
package net.minecraft.world.effect;

// A kind of status effect: its category and its colour.
public class MobEffect {
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public MobEffectCategory getCategory() {
        return category;
    }
}
