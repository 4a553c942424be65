// Plain stand-in of the host class net.minecraft.sounds.SoundSource, written from the mod's calls.
package net.minecraft.sounds;

/** The volume category a sound plays in. */
public enum SoundSource {
    PLAYERS
}
