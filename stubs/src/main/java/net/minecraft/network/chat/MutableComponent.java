// Plain stand-in of the host class net.minecraft.network.chat.MutableComponent, written from the mod's calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A component with a literal text or a translation key, and its formatting. */
public class MutableComponent implements Component {
    private final boolean translatable;
    private final String text;
    private final List<ChatFormatting> formatting = new ArrayList<>();

    MutableComponent(boolean translatable, String text) {
        this.translatable = translatable;
        this.text = Objects.requireNonNull(text);
    }

    /** withStyle: adds a formatting and returns this component. */
    public MutableComponent m_130940_(ChatFormatting format) {
        formatting.add(format);
        return this;
    }

    @Override
    public String getString() {
        return translatable ? Language.getOrDefault(text) : text;
    }

    /** The translation key, or the literal text. */
    public String getKey() {
        return text;
    }

    /** True for a translation key, false for a literal. */
    public boolean isTranslatable() {
        return translatable;
    }

    /** The formattings added by withStyle, in order. */
    public List<ChatFormatting> getFormatting() {
        return Collections.unmodifiableList(formatting);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && translatable == other.translatable
                && text.equals(other.text) && formatting.equals(other.formatting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(translatable, text, formatting);
    }

    @Override
    public String toString() {
        return text;
    }
}
