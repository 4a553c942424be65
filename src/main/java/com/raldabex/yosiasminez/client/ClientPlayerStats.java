/*
 * Keeps the latest blood, water, energy, temperature and bleeding-wound values in static fields
 * for the HUD and the post effects, and maps temperature to a label and a text colour.
 */
package com.raldabex.yosiasminez.client;

public class ClientPlayerStats {
    /**
     * These defaults apply until set is first called; blood starts at 5000, which is above the
     * 4000 where blood post effects begin.
     */
    private static float blood = 5000.0f;
    private static float water = 600.0f;
    private static float energy = 600.0f;
    private static float temperature = 22.0f;
    private static int bleedingWounds = 0;

    /**
     * All five values are replaced together and stored without clamping.
     */
    public static void set(float newBlood, float newWater, float newEnergy, float newTemperature, int newBleedingWounds) {
        blood = newBlood;
        water = newWater;
        energy = newEnergy;
        temperature = newTemperature;
        bleedingWounds = newBleedingWounds;
    }

    public static float getBlood() {
        return blood;
    }

    public static float getWater() {
        return water;
    }

    public static float getEnergy() {
        return energy;
    }

    public static float getTemperature() {
        return temperature;
    }

    public static int getBleedingWounds() {
        return bleedingWounds;
    }

    /**
     * Bands are checked from hottest down. Every threshold is an inclusive lower bound except 25,
     * so 25.0 is comfortable and 25.1 is hot. Anything below -5 falls to the last stage.
     */
    public static String getTemperatureName() {
        if (temperature >= 45.0f) return "Гипертермия III";
        if (temperature >= 40.0f) return "Гипертермия II";
        if (temperature >= 35.0f) return "Гипертермия I";
        if (temperature > 25.0f) return "Жарко";
        if (temperature >= 20.0f) return "Комфортно";
        if (temperature >= 15.0f) return "Прохладно";
        if (temperature >= 5.0f) return "Гипотермия I";
        if (temperature >= -5.0f) return "Гипотермия II";
        return "Гипотермия III";
    }

    /**
     * Uses the same thresholds as getTemperatureName, so both methods must change together to keep
     * the label and the colour matched.
     */
    public static int getTemperatureColor() {
        if (temperature >= 45.0f) return 0xFF2222;
        if (temperature >= 40.0f) return 0xFF5555;
        if (temperature >= 35.0f) return 0xFF8844;
        if (temperature > 25.0f) return 0xFFCC55;
        if (temperature >= 20.0f) return 0xFFFFFF;
        if (temperature >= 15.0f) return 0x77DDFF;
        if (temperature >= 5.0f) return 0x55AAFF;
        if (temperature >= -5.0f) return 0x3388FF;
        return 0x6666FF;
    }
}
