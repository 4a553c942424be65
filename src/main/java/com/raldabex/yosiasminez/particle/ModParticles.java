/*
 * Creates two simple particle types in the mod's namespace when the mod-bus RegisterEvent fires
 * for that registry, registers each under its own path and keeps it in a public static field so
 * other code, such as the bleeding visuals, can spawn it.
 */
package com.raldabex.yosiasminez.particle;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "yosiasminez", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModParticles {

    /**
     * These stay null until registerParticles has run, so no code may read them before
     * registration.
     */
    public static SimpleParticleType VOMIT;
    public static SimpleParticleType BLOOD_DROP;

    private ModParticles() {}

    @SubscribeEvent
    public static void registerParticles(RegisterEvent event) {
        event.register(Registries.f_256890_, helper -> {
            VOMIT = new SimpleParticleType(false);
            helper.register(new ResourceLocation("yosiasminez", "vomit"), VOMIT);

            BLOOD_DROP = new SimpleParticleType(false);
            helper.register(new ResourceLocation("yosiasminez", "blood_drop"), BLOOD_DROP);
        });
    }
}
