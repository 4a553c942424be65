// Plain stand-in of the host class net.minecraft.world.effect.MobEffects, written from the mod's calls.
package net.minecraft.world.effect;

// The vanilla effects the mod applies or checks.
public final class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0); // MOVEMENT_SPEED
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0);    // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19599_ = new MobEffect(MobEffectCategory.HARMFUL, 0);    // DIG_SLOWDOWN
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0); // DAMAGE_BOOST
    public static final MobEffect f_19604_ = new MobEffect(MobEffectCategory.HARMFUL, 0);    // CONFUSION
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0); // DAMAGE_RESISTANCE
    public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.HARMFUL, 0);    // WEAKNESS
    public static final MobEffect f_19614_ = new MobEffect(MobEffectCategory.HARMFUL, 0);    // POISON

    private MobEffects() {
    }
}
