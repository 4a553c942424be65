// Plain stand-in of the host class net.minecraftforge.api.distmarker.Dist, written from the mod's calls.
package net.minecraftforge.api.distmarker;

/** The two kinds of game install. The stand-in runs as CLIENT (single player with its own server). */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
