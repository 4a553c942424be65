/*
 * Presents a backpack item's stored contents as a vanilla Container by passing each slot operation
 * to an ItemStackHandler built from the backpack stack by BackpackItem.createHandler. Slot reads
 * and writes touch only the handler, and the contents reach the stack's tag when m_6596_ calls
 * BackpackItem.saveHandler. Out-of-range slots read as ItemStack.f_41583_ and ignore writes.
 * Backpack items are refused both in m_6836_ and m_7013_.
 */
package com.raldabex.yosiasminez.menu;

import com.raldabex.yosiasminez.item.BackpackItem;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public final class BackpackItemContainer implements Container {
    private final Player owner;
    private final ItemStack backpackStack;
    private final ItemStackHandler handler;

    public BackpackItemContainer(Player owner, ItemStack backpackStack, int slotCount) {
        this.owner = owner;
        this.backpackStack = backpackStack;
        this.handler = BackpackItem.createHandler(backpackStack, slotCount);
    }

    public boolean matchesBackpack(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        // Identity is checked first; otherwise ItemStack.m_150942_ decides, so a different stack
        // object can still match.
        return stack == this.backpackStack || ItemStack.m_150942_(stack, this.backpackStack);
    }

    @Override
    public int m_6643_() {
        return this.handler.getSlots();
    }

    @Override
    public boolean m_7983_() {
        for (int slot = 0; slot < this.handler.getSlots(); slot++) {
            if (!this.handler.getStackInSlot(slot).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        if (slot < 0 || slot >= this.handler.getSlots()) {
            return ItemStack.f_41583_;
        }
        return this.handler.getStackInSlot(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        if (slot < 0 || slot >= this.handler.getSlots()) {
            return ItemStack.f_41583_;
        }
        return this.handler.extractItem(slot, amount, false);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        if (slot < 0 || slot >= this.handler.getSlots()) {
            return ItemStack.f_41583_;
        }
        // The copy is taken before the slot is cleared, so the caller gets what the slot held.
        ItemStack stack = this.handler.getStackInSlot(slot).m_41777_();
        this.handler.setStackInSlot(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 0 || slot >= this.handler.getSlots()) {
            return;
        }
        // A backpack placed through this path is ignored rather than stored, which keeps backpacks
        // from nesting.
        if (stack.m_41720_() instanceof BackpackItem) {
            return;
        }
        this.handler.setStackInSlot(slot, stack);
    }

    /**
     * A stack changed in place is written back into the backpack's tag with the rest.
     */
    @Override
    public void m_6596_() {
        BackpackItem.saveHandler(this.backpackStack, this.handler);
    }

    @Override
    public boolean m_6542_(Player player) {
        // The container stays valid only for the owning player while m_6084_ is true, and only
        // while either hand holds the matching backpack.
        if (player != this.owner || !player.m_6084_()) {
            return false;
        }
        return matchesBackpack(player.m_21205_()) || matchesBackpack(player.m_21206_());
    }

    @Override
    public void m_6211_() {
        for (int slot = 0; slot < this.handler.getSlots(); slot++) {
            this.handler.setStackInSlot(slot, ItemStack.f_41583_);
        }
    }

    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        return !(stack.m_41720_() instanceof BackpackItem);
    }
}
