// Plain stand-in of the host class net.minecraft.world.ContainerHelper, written from the mod's calls.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/** Item list helpers: splitting stacks out of slots and saving slots to NBT. */
public final class ContainerHelper {
    private ContainerHelper() {
    }

    /** isEmpty: true when every slot is empty. */
    public static boolean isEmpty(List<ItemStack> items) {
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    /** Splits up to amount off the stack in the slot; empty when nothing is there. */
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        if (slot < 0 || slot >= items.size() || items.get(slot).m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = items.get(slot);
        int taken = Math.min(amount, stack.m_41613_());
        ItemStack part = stack.m_41777_();
        part.m_41764_(taken);
        stack.m_41774_(taken);
        return part;
    }

    /** Takes the whole stack out of the slot, leaving it empty. */
    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        if (slot < 0 || slot >= items.size()) {
            return ItemStack.f_41583_;
        }
        return items.set(slot, ItemStack.f_41583_);
    }

    /** saveAllItems: the non-empty slots as an "Items" list of stacks, each with its "Slot" byte. */
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        tag.m_128365_("Items", saveItems(items));
        return tag;
    }

    /** The non-empty slots as a list of stacks, each with its "Slot" byte. */
    public static ListTag saveItems(List<ItemStack> items) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.m_41619_()) {
                CompoundTag entry = new CompoundTag();
                entry.putByte("Slot", (byte) i);
                stack.save(entry);
                list.add(entry);
            }
        }
        return list;
    }

    /** loadAllItems: puts each saved stack of the "Items" list back into its slot. */
    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        loadItems(tag.getList("Items", Tag.TAG_COMPOUND), items);
    }

    /** Puts each saved stack of the list back into its slot. */
    public static void loadItems(ListTag list, List<ItemStack> items) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            int slot = entry.getByte("Slot") & 255;
            if (slot < items.size()) {
                items.set(slot, ItemStack.of(entry));
            }
        }
    }
}
