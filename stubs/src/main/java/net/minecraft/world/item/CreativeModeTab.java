// Plain stand-in of the host class net.minecraft.world.item.CreativeModeTab, written from the mod's calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** A creative inventory tab: a title, an icon and the items its generator lists. */
public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private List<ItemStack> displayItems;

    private CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    /** Forge: a builder for a tab placed in the default row. */
    public static Builder builder() {
        return new Builder();
    }

    /** getDisplayName: the tab's title. */
    public Component m_40786_() {
        return displayName;
    }

    /** The icon stack, made by the icon supplier when asked. */
    public ItemStack getIconItem() {
        return iconGenerator.get();
    }

    /** Runs the generator and keeps the stacks it outputs, in order. */
    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        displayItemsGenerator.accept(parameters, items::add);
        this.displayItems = items;
    }

    /** The listed stacks; the contents are built on first use. */
    public List<ItemStack> getDisplayItems() {
        if (displayItems == null) {
            buildContents(new ItemDisplayParameters(false));
        }
        return Collections.unmodifiableList(displayItems);
    }

    /** Builds a tab. */
    public static class Builder {
        private Component displayName = Component.m_237113_("");
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
        };

        /** title */
        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    /** Lists a tab's items into an output. */
    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    /** Receives a tab's items. */
    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        /** accept: one of the item. */
        default void m_246326_(ItemLike item) {
            accept(new ItemStack(item));
        }
    }

    /** What the generator may look at: whether the viewer has operator permissions. */
    public record ItemDisplayParameters(boolean hasPermissions) {
    }
}
