// Plain stand-in of the host class net.minecraft.client.gui.Font, written from the mod's calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/**
 * Measures text. The stand-in's font has a fixed advance: every character is 6 pixels wide (a
 * 5-pixel glyph and 1 pixel of spacing, as most characters of the default font).
 */
public class Font {
    public static final int CHAR_WIDTH = 6;

    /** width of a component's text. */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** width of a string. */
    public int m_92895_(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }
}
