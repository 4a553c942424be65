// Plain stand-in of the host class com.mojang.blaze3d.platform.InputConstants, written from the mod's calls.
package com.mojang.blaze3d.platform;

/**
 * Input key constants. Only the key type is kept.
 */
public class InputConstants {
    private InputConstants() {
    }

    /** Kind of input a key code belongs to. */
    public enum Type {
        KEYSYM
    }
}
