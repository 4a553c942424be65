// Plain stand-in of the host class net.minecraft.network.chat.Component, written from the mod's calls.
package net.minecraft.network.chat;

/** A piece of chat or tooltip text. */
public interface Component {
    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(false, text);
    }

    /** translatable: its text is the key's text in the language (the key itself when missing). */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(true, key);
    }

    /** The plain text. */
    String getString();
}
