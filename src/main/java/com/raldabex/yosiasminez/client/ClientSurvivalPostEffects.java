/*
 * At the end of each client tick, picks a full-screen post shader from two inputs and keeps it
 * loaded. One input is a blood level from ClientPlayerStats; the other is a pulsing blur level
 * while the SEPSIS_STAGE_TWO effect is present. Together the two levels name one JSON file, and
 * applyShader reloads only when that name changes or a camera switch has armed a short forced
 * reload. All state is static, carries across ticks and is cleared by reset whenever f_91074_ or
 * f_91073_ is null.
 */
package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.effect.ModEffects;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public final class ClientSurvivalPostEffects {
    /**
     * Blood at or above 4000 gives no effect, and blood at or below 1000 gives the maximum level
     * of 30, with one level per 100 lost in between.
     */
    private static final float EFFECT_START_BLOOD = 4000.0f;
    private static final float FULL_EFFECT_BLOOD = 1000.0f;
    private static final float BLOOD_STEP = 100.0f;
    private static final int MAX_BLOOD_LEVEL = 30;

    /**
     * A 60-tick blur wave starts every 600 ticks; the blur level changes at most once per 4-tick
     * block.
     */
    private static final int SEPSIS_WAVE_INTERVAL_TICKS = 30 * 20;
    private static final int SEPSIS_WAVE_DURATION_TICKS = 3 * 20;
    private static final int SEPSIS_BLUR_LEVELS = 4;
    private static final int SEPSIS_LEVEL_HOLD_TICKS = 4;

    /**
     * Holds the location currently loaded, or null when none is; it is compared each tick to skip
     * redundant reloads.
     */
    private static ResourceLocation activeShader = null;
    private static boolean hadSepsisStageTwo = false;
    private static int sepsisWaveTimer = 0;
    private static CameraType lastCameraType = null;
    private static int forcedReloadTicks = 0;

    private ClientSurvivalPostEffects() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            reset(minecraft);
            return;
        }

        updateCameraState(minecraft);

        boolean sepsisStageTwo = minecraft.f_91074_.m_21023_(ModEffects.SEPSIS_STAGE_TWO.get());
        int sepsisBlurLevel = updateSepsisWave(sepsisStageTwo);
        int bloodLevel = getBloodEffectLevel(ClientPlayerStats.getBlood());
        ResourceLocation wantedShader = chooseShader(bloodLevel, sepsisBlurLevel);
        // Read before the decrement below, so a value of 4 forces reloads on four consecutive
        // ticks.
        boolean forceReload = forcedReloadTicks > 0;

        applyShader(minecraft, wantedShader, forceReload);

        if (forcedReloadTicks > 0) {
            forcedReloadTicks--;
        }
    }

    // A camera perspective change drops the post effect, so reload it for a few ticks
    private static void updateCameraState(Minecraft minecraft) {
        CameraType cameraType = minecraft.f_91066_.m_92176_();

        // The first observation only records the camera, so entering a world does not trigger a
        // forced reload.
        if (lastCameraType == null) {
            lastCameraType = cameraType;
            return;
        }

        if (cameraType != lastCameraType) {
            lastCameraType = cameraType;
            forcedReloadTicks = 4;
        }
    }

    // Blur rises and falls along a sine pulse at the start of each interval,
    // each level being held for a few ticks
    private static int updateSepsisWave(boolean sepsisStageTwo) {
        if (!sepsisStageTwo) {
            hadSepsisStageTwo = false;
            sepsisWaveTimer = 0;
            return 0;
        }

        // Entering stage two restarts the timer, so the first wave begins on that tick.
        if (!hadSepsisStageTwo) {
            hadSepsisStageTwo = true;
            sepsisWaveTimer = 0;
        }

        int blurLevel = 0;
        if (sepsisWaveTimer < SEPSIS_WAVE_DURATION_TICKS) {
            // Progress runs from 0 to 1 across the wave; dividing by 59 makes the last tick reach
            // exactly 1.
            // The level is taken at the first tick of each 4-tick block. For example, timer 30
            // gives heldTick 28, sin(π·28/59) ≈ 0.997, and ×4 then ceil gives 4.
            int phase = sepsisWaveTimer / SEPSIS_LEVEL_HOLD_TICKS;
            int heldTick = phase * SEPSIS_LEVEL_HOLD_TICKS;
            float heldProgress = heldTick / (float) (SEPSIS_WAVE_DURATION_TICKS - 1);
            float heldPulse = (float) Math.sin(Math.PI * heldProgress);
            // The minimum of 1 keeps blur on for the whole wave. Timer 0 gives sin 0 yet level 1,
            // and timer 56 gives about 0.16, which ×4 and ceil makes 1. Timer 8 gives sin(π·8/59)
            // ≈ 0.41, which ×4 and ceil makes 2.
            blurLevel = Math.max(1, Math.min(SEPSIS_BLUR_LEVELS, (int) Math.ceil(heldPulse * SEPSIS_BLUR_LEVELS)));
        }

        sepsisWaveTimer++;
        // The timer wraps after 600 ticks, so blur returns for ticks 0 to 59 of each interval.
        if (sepsisWaveTimer >= SEPSIS_WAVE_INTERVAL_TICKS) {
            sepsisWaveTimer = 0;
        }

        return blurLevel;
    }

    private static int getBloodEffectLevel(float blood) {
        if (blood >= EFFECT_START_BLOOD) {
            return 0;
        }
        if (blood <= FULL_EFFECT_BLOOD) {
            return MAX_BLOOD_LEVEL;
        }
        float lostFromStart = EFFECT_START_BLOOD - blood;
        // Example: blood 2500 has lost 1500, giving level 15; blood 3950 has lost 50, and 0.5
        // rounds up to 1, which the lower clamp would also ensure.
        int level = Math.round(lostFromStart / BLOOD_STEP);
        return Math.max(1, Math.min(MAX_BLOOD_LEVEL, level));
    }

    private static ResourceLocation chooseShader(int bloodLevel, int sepsisBlurLevel) {
        if (bloodLevel <= 0 && sepsisBlurLevel <= 0) {
            return null;
        }

        // The blood level is zero-padded to two digits, so a sepsis-only frame with blur level 3
        // asks for survival_blood_00_sepsis_3.json.
        String bloodSuffix = String.format("%02d", Math.max(0, bloodLevel));
        String fileName;
        if (sepsisBlurLevel > 0) {
            fileName = "shaders/post/survival_blood_" + bloodSuffix + "_sepsis_" + sepsisBlurLevel + ".json";
        } else {
            fileName = "shaders/post/survival_blood_" + bloodSuffix + ".json";
        }

        return new ResourceLocation("yosiasminez", fileName);
    }

    private static void applyShader(Minecraft minecraft, ResourceLocation wantedShader, boolean forceReload) {
        if (!forceReload && sameShader(activeShader, wantedShader)) {
            return;
        }

        // m_109086_ runs on every change or forced reload, including a change to null, and runs
        // before m_109128_ is called for a non-null location.
        minecraft.f_91063_.m_109086_();

        if (wantedShader != null) {
            minecraft.f_91063_.m_109128_(wantedShader);
        }

        activeShader = wantedShader;
    }

    private static boolean sameShader(ResourceLocation first, ResourceLocation second) {
        return first == null ? second == null : first.equals(second);
    }

    private static void reset(Minecraft minecraft) {
        // m_109086_ is called only when a shader is recorded as active.
        if (activeShader != null) {
            minecraft.f_91063_.m_109086_();
        }
        activeShader = null;
        hadSepsisStageTwo = false;
        sepsisWaveTimer = 0;
        lastCameraType = null;
        forcedReloadTicks = 0;
    }
}
