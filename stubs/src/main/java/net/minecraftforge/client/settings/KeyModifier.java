// Plain stand-in of the host class net.minecraftforge.client.settings.KeyModifier, written from the mod's calls.
package net.minecraftforge.client.settings;

/**
 * The modifier key that must be held with a key mapping.
 */
public enum KeyModifier {
    SHIFT,
    NONE
}
