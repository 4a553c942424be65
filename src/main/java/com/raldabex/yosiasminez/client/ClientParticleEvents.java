/*
 * Registers particle providers for the vomit and blood drop particle types when the mod event bus
 * fires RegisterParticleProvidersEvent on the client.
 */
package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.particle.ModParticles;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "yosiasminez",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD
)
public final class ClientParticleEvents {

    private ClientParticleEvents() {
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // registerSpriteSet hands each provider constructor the sprite set loaded for that
        // particle type.
        event.registerSpriteSet(ModParticles.VOMIT, VomitParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BLOOD_DROP, BloodDropParticle.Provider::new);
    }
}
