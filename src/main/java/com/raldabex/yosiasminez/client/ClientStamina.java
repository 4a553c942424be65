/*
 * Holds the client's stamina and exhaustion flag for the HUD and the sprint handler.
 */
package com.raldabex.yosiasminez.client;

public final class ClientStamina {
    private static float stamina = 100.0f;
    private static boolean exhausted = false;

    private ClientStamina() {
    }

    public static float getStamina() {
        return stamina;
    }

    public static boolean isExhausted() {
        return exhausted;
    }

    public static void set(float newStamina, boolean newExhausted) {
        // Stamina is clamped to 0..100, so 120 is stored as 100.
        stamina = Math.max(0.0f, Math.min(100.0f, newStamina));
        exhausted = newExhausted;
    }
}
