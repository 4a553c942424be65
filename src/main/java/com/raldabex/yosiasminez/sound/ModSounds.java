/*
 * Builds eight sound events as static constants and registers them with the Forge sound event
 * registry during the mod bus registration event. Each id given to create must match the id later
 * registered for that constant.
 */
package com.raldabex.yosiasminez.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * RegisterEvent is fired on the MOD bus, so static handlers here are found without manual wiring.
 */
@Mod.EventBusSubscriber(modid = "yosiasminez", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModSounds {
    private ModSounds() {
    }

    public static final SoundEvent VOMITING = create("vomiting");
    public static final SoundEvent STAMINA_EXHAUSTED = create("stamina_exhausted");
    public static final SoundEvent FRACTURE = create("fracture");
    public static final SoundEvent SEPSIS_DISCOMFORT = create("sepsis_discomfort");
    public static final SoundEvent PAIN = create("pain");
    public static final SoundEvent OVERHEAT = create("overheat");
    public static final SoundEvent COLD = create("cold");
    public static final SoundEvent STOMACH_GROWL = create("stomach_growl");

    /**
     * Places the id under the mod namespace, so "pain" becomes yosiasminez:pain.
     */
    private static SoundEvent create(String id) {
        ResourceLocation key = new ResourceLocation("yosiasminez", id);
        return SoundEvent.m_262824_(key);
    }

    @SubscribeEvent
    public static void registerSounds(RegisterEvent event) {
        // The callback runs only when the event targets the sound event registry.
        event.register(ForgeRegistries.Keys.SOUND_EVENTS, helper -> {
            register(helper, "vomiting", VOMITING);
            register(helper, "stamina_exhausted", STAMINA_EXHAUSTED);
            register(helper, "fracture", FRACTURE);
            register(helper, "sepsis_discomfort", SEPSIS_DISCOMFORT);
            register(helper, "pain", PAIN);
            register(helper, "overheat", OVERHEAT);
            register(helper, "cold", COLD);
            register(helper, "stomach_growl", STOMACH_GROWL);
        });
    }

    /**
     * Rebuilds the same namespaced key as create, so each sound is registered under the name it
     * was built with.
     */
    private static void register(RegisterEvent.RegisterHelper<SoundEvent> helper, String id, SoundEvent sound) {
        helper.register(new ResourceLocation("yosiasminez", id), sound);
    }
}
