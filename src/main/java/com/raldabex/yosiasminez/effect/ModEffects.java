/*
 * Declares the mod's status effects in a Forge deferred register under the "yosiasminez"
 * namespace. Each entry pairs a registry name with a supplier that Forge calls when registration
 * fires. register must be called with the mod event bus during setup. Until then, calling get() on
 * any of these RegistryObject fields fails, so other code should read them only after
 * registration. Several names share one effect class and differ only by colour.
 */
package com.raldabex.yosiasminez.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    /**
     * Entries are only recorded here; the effect objects are built later, when Forge invokes each
     * supplier.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
        DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "yosiasminez");

    // LIGHT level — White (0xFFFFFF)
    public static final RegistryObject<MobEffect> LIGHT_BLEEDING =
        EFFECTS.register("light_bleeding",
            () -> new BleedingEffect(MobEffectCategory.HARMFUL, 0xFFFFFF));

    // MEDIUM level — Yellow (0xFFFF00)
    public static final RegistryObject<MobEffect> MEDIUM_BLEEDING =
        EFFECTS.register("medium_bleeding",
            () -> new BleedingEffect(MobEffectCategory.HARMFUL, 0xFFFF00));

    // HEAVY level — Red (0xFF0000)
    public static final RegistryObject<MobEffect> HEAVY_BLEEDING =
        EFFECTS.register("heavy_bleeding",
            () -> new BleedingEffect(MobEffectCategory.HARMFUL, 0xFF0000));

    // Sepsis Stage One - #92A83E
    public static final RegistryObject<MobEffect> SEPSIS_STAGE_ONE =
        EFFECTS.register("sepsis_stage_one",
            () -> new SepsisEffect(0x92A83E));

    // Sepsis Stage Two - #5D6B20
    public static final RegistryObject<MobEffect> SEPSIS_STAGE_TWO =
        EFFECTS.register("sepsis_stage_two",
            () -> new SepsisEffect(0x5D6B20));

    // Leg fracture visual marker - #D9D9D9
    public static final RegistryObject<MobEffect> LEG_FRACTURE =
        EFFECTS.register("leg_fracture",
            () -> new SepsisEffect(0xD9D9D9));

    // Arm fracture visual marker - #D9D9D9 (same as leg fracture)
    public static final RegistryObject<MobEffect> ARM_FRACTURE =
        EFFECTS.register("arm_fracture",
            () -> new SepsisEffect(0xD9D9D9));

    /**
     * Constructor references work as suppliers because these effect classes take no arguments and
     * fix their own colour.
     */
    public static final RegistryObject<MobEffect> CHOLERA =
        EFFECTS.register("cholera", CholeraEffect::new);

    public static final RegistryObject<MobEffect> STOMACH_OVERLOAD =
        EFFECTS.register("stomach_overload", StomachOverloadEffect::new);

    public static final RegistryObject<MobEffect> VOMITING =
        EFFECTS.register("vomiting", VomitingEffect::new);

    /**
     * Call once, with the mod event bus; Forge refuses to attach one deferred register to a second
     * bus.
     */
    public static void register(IEventBus eventBus) {
        EFFECTS.register(eventBus);
    }
}
