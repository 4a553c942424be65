// Plain stand-in of the host class net.minecraft.network.chat.Component, written from the mod's calls.
package net.minecraft.network.chat;

/** A piece of chat or tooltip text. */
public interface Component {
    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(false, text);
    }

    /** translatable: the stand-in has no language files, so the text is the key itself. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(true, key);
    }

    /** The plain text. */
    String getString();
}
