// Plain stand-in of the host class net.minecraft.world.effect.MobEffects, written from the mod's calls.
package net.minecraft.world.effect;

// The vanilla effects the mod applies or checks.
public final class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF); // MOVEMENT_SPEED
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0x8BAFE0);    // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19599_ = new MobEffect(MobEffectCategory.HARMFUL, 0x4A4217);    // DIG_SLOWDOWN
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFC700); // DAMAGE_BOOST
    public static final MobEffect f_19604_ = new MobEffect(MobEffectCategory.HARMFUL, 0x551D4A);    // CONFUSION
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x9146F0); // DAMAGE_RESISTANCE
    public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.HARMFUL, 0x484D48);    // WEAKNESS
    public static final MobEffect f_19614_ = new MobEffect(MobEffectCategory.HARMFUL, 0x87A363);    // POISON

    private MobEffects() {
    }
}
