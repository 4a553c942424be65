// Plain stand-in of the host class net.minecraft.world.inventory.Slot, written from the mod's calls.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu, showing one slot of a container. */
public class Slot {
    private final int slot;
    public final Container container;
    /** The slot's index in its menu (set by addSlot). */
    public int index;
    /** x */
    public final int f_40220_;
    /** y */
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    /** The slot's index in its container. */
    public int getContainerSlot() {
        return slot;
    }

    /** onTake: a player took stack out of the slot. */
    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }

    /**
     * onQuickCraft: a shift-click left remaining of original in the slot. Only a result slot
     * counts the items moved (as crafted).
     */
    public void m_40234_(ItemStack remaining, ItemStack original) {
    }

    /** mayPlace */
    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    /** getItem */
    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }

    /** hasItem */
    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    /** set */
    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    /** setChanged */
    public void m_6654_() {
        container.m_6596_();
    }

    /** getMaxStackSize */
    public int m_6641_() {
        return container.getMaxStackSize();
    }

    /** The most of this stack the slot holds. */
    public int getMaxStackSize(ItemStack stack) {
        return Math.min(m_6641_(), stack.m_41741_());
    }

    /** Takes up to amount from the container slot. */
    public ItemStack remove(int amount) {
        return container.m_7407_(slot, amount);
    }

    /** mayPickup */
    public boolean m_8010_(Player player) {
        return true;
    }

    /** isActive */
    public boolean m_6659_() {
        return true;
    }

    /** The player may both take from and put into this slot. */
    public boolean allowModification(Player player) {
        return m_8010_(player) && m_5857_(m_7993_());
    }

    /**
     * Takes min(count, decrement) items if the player may pick up (a partial take also needs
     * allowModification); empty when nothing was taken.
     */
    public Optional<ItemStack> tryRemove(int count, int decrement, Player player) {
        if (!m_8010_(player)) {
            return Optional.empty();
        }
        if (!allowModification(player) && decrement < m_7993_().m_41613_()) {
            return Optional.empty();
        }
        ItemStack taken = remove(Math.min(count, decrement));
        if (taken.m_41619_()) {
            return Optional.empty();
        }
        if (m_7993_().m_41619_()) {
            m_5852_(ItemStack.f_41583_);
        }
        return Optional.of(taken);
    }

    public ItemStack safeInsert(ItemStack stack) {
        return safeInsert(stack, stack.m_41613_());
    }

    /**
     * Moves up to increment items of stack into the slot (if it may be placed and fits); returns
     * what is left of stack.
     */
    public ItemStack safeInsert(ItemStack stack, int increment) {
        if (stack.m_41619_() || !m_5857_(stack)) {
            return stack;
        }
        ItemStack current = m_7993_();
        int moved = Math.min(Math.min(increment, stack.m_41613_()), getMaxStackSize(stack) - current.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        if (current.m_41619_()) {
            ItemStack part = stack.m_41777_();
            part.m_41764_(moved);
            stack.m_41774_(moved);
            m_5852_(part);
        } else if (ItemStack.m_150942_(current, stack)) {
            stack.m_41774_(moved);
            current.m_41769_(moved);
            m_5852_(current);
        }
        return stack;
    }
}
