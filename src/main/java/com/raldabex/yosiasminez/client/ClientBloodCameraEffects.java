/*
 * Sways the camera with small roll, pitch and yaw offsets when the client's blood value is low. On
 * each camera-angle event, a shared smoothed strength moves a fraction toward a target taken from
 * blood. It moves toward zero instead when there is no player or level, or when the camera check
 * fails, so the effect fades in and out over several frames. Three sine waves over the player's
 * tick count plus partial tick then give the offsets, each scaled by its maximum in degrees times
 * that strength.
 */
package com.raldabex.yosiasminez.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public final class ClientBloodCameraEffects {
    /**
     * Blood at or above this gives no sway; at or below MAX_EFFECT_BLOOD the sway is full.
     */
    private static final float START_BLOOD = 3000.0F;
    private static final float MAX_EFFECT_BLOOD = 1000.0F;
    private static final float MAX_ROLL_DEGREES = 2.5F;
    private static final float MAX_PITCH_DEGREES = 0.8F;
    private static final float MAX_YAW_DEGREES = 0.35F;
    private static final float SMOOTHING = 0.075F;

    /**
     * Kept between events and moved once per call, so the fade speed depends on how often the
     * event fires.
     */
    private static float smoothedStrength = 0.0F;

    private ClientBloodCameraEffects() {
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            smoothedStrength = approach(smoothedStrength, 0.0F, SMOOTHING);
            return;
        }

        if (!minecraft.f_91066_.m_92176_().m_90612_()) {
            smoothedStrength = approach(smoothedStrength, 0.0F, SMOOTHING);
            return;
        }

        float blood = ClientPlayerStats.getBlood();
        float targetStrength = calculateStrength(blood);
        smoothedStrength = approach(smoothedStrength, targetStrength, SMOOTHING);

        // Below 0.001 the offsets would be negligible, so the angles are left untouched.
        if (smoothedStrength < 0.001F) {
            return;
        }

        double time = minecraft.f_91074_.f_19797_ + event.getPartialTick();
        // At 0.105 radians per tick this wave repeats about every 60 ticks; the waves at 0.061 and
        // 0.083 repeat about every 103 and 76 ticks.
        float slowWave = (float) Math.sin(time * 0.105D);
        float secondWave = (float) Math.sin(time * 0.061D + 1.7D);
        float verticalWave = (float) Math.sin(time * 0.083D + 0.9D);

        // The weights 0.72 and 0.28 add up to 1, so roll stays within plus or minus 2.5 degrees
        // times strength.
        float rollOffset = (slowWave * 0.72F + secondWave * 0.28F) * MAX_ROLL_DEGREES * smoothedStrength;
        float pitchOffset = verticalWave * MAX_PITCH_DEGREES * smoothedStrength;
        float yawOffset = secondWave * MAX_YAW_DEGREES * smoothedStrength;

        event.setRoll(event.getRoll() + rollOffset);
        event.setPitch(event.getPitch() + pitchOffset);
        event.setYaw(event.getYaw() + yawOffset);
    }

    /**
     * Uses a smoothstep between the two thresholds. For example, blood 2000 gives linear 0.5 and
     * strength 0.5, and blood 1500 gives linear 0.75 and strength about 0.84.
     */
    private static float calculateStrength(float blood) {
        if (blood >= START_BLOOD) {
            return 0.0F;
        }

        if (blood <= MAX_EFFECT_BLOOD) {
            return 1.0F;
        }

        float range = START_BLOOD - MAX_EFFECT_BLOOD;
        float linear = (START_BLOOD - blood) / range;
        return linear * linear * (3.0F - 2.0F * linear);
    }

    /**
     * Closes a fixed fraction of the remaining gap on each call. From 0 toward 1 with factor 0.075
     * it reads 0.075, then about 0.144, and never quite reaches the target.
     */
    private static float approach(float current, float target, float factor) {
        return current + (target - current) * factor;
    }
}
