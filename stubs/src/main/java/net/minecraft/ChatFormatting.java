// Plain stand-in of the host class net.minecraft.ChatFormatting, written from the mod's calls.
package net.minecraft;

/** Text colours the mod uses. */
public enum ChatFormatting {
    DARK_GRAY,
    GRAY,
    GREEN,
    AQUA,
    RED,
    YELLOW,
    GOLD
}
