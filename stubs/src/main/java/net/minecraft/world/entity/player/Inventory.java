// Plain stand-in of the host class net.minecraft.world.entity.player.Inventory, written from the mod's calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

// A player's 41 slots: 0-8 hotbar, 9-35 main, 36-39 armour (feet, legs, chest, head), 40 offhand.
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int ARMOR_START = 36;
    public static final int SLOT_OFFHAND = 40;

    private final NonNullList<ItemStack> slots = NonNullList.m_122780_(41, ItemStack.f_41583_);

    // selected: the hotbar slot in the main hand
    public int f_35977_;
    // player
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    // The slot an equipment slot is kept in.
    public int slotFor(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> f_35977_;
            case OFFHAND -> SLOT_OFFHAND;
            case FEET -> ARMOR_START;
            case LEGS -> ARMOR_START + 1;
            case CHEST -> ARMOR_START + 2;
            case HEAD -> ARMOR_START + 3;
        };
    }

    // getArmor: 0 feet, 1 legs, 2 chest, 3 head
    public ItemStack m_36052_(int index) {
        return slots.get(ARMOR_START + index);
    }

    // getContainerSize
    @Override
    public int m_6643_() {
        return slots.size();
    }

    // isEmpty
    @Override
    public boolean m_7983_() {
        return ContainerHelper.isEmpty(slots);
    }

    // getItem
    @Override
    public ItemStack m_8020_(int slot) {
        return slots.get(slot);
    }

    // removeItem: splits off up to amount items from the slot
    @Override
    public ItemStack m_7407_(int slot, int amount) {
        return ContainerHelper.removeItem(slots, slot, amount);
    }

    // removeItemNoUpdate
    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.takeItem(slots, slot);
    }

    // setItem
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        slots.set(slot, stack);
    }

    // setChanged
    @Override
    public void m_6596_() {
    }

    // stillValid
    @Override
    public boolean m_6542_(Player player) {
        return f_35978_.m_6084_() && player.m_20280_(f_35978_) <= 64.0D;
    }

    // clearContent
    @Override
    public void m_6211_() {
        slots.clear();
    }

    // Puts a stack in: first onto matching stacks (selected slot, offhand, then 0-35), then into
    // the first empty slot of 0-35. The stack shrinks by what went in; true if anything did.
    public boolean add(ItemStack stack) {
        int before = stack.m_41613_();
        if (stack.m_41619_()) {
            return false;
        }
        int[] order = new int[INVENTORY_SIZE + 2];
        order[0] = f_35977_;
        order[1] = SLOT_OFFHAND;
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            order[i + 2] = i;
        }
        for (int slot : order) {
            ItemStack held = slots.get(slot);
            if (!held.m_41619_() && ItemStack.m_150942_(held, stack) && held.m_41613_() < held.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41764_(held.m_41613_() + moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) {
                    m_6596_();
                    return true;
                }
            }
        }
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            if (slots.get(i).m_41619_()) {
                slots.set(i, stack.m_41777_());
                stack.m_41764_(0);
                m_6596_();
                return true;
            }
        }
        if (stack.m_41613_() < before) {
            m_6596_();
        }
        return stack.m_41613_() < before;
    }

    // save: the stacks, each with its "Slot" byte
    public ListTag save() {
        return ContainerHelper.saveItems(slots);
    }

    // load: each saved stack back into its slot
    public void load(ListTag list) {
        ContainerHelper.loadItems(list, slots);
    }

    // Wears each worn armour piece by 1.
    public void hurtArmor() {
        EquipmentSlot[] armorSlots = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};
        for (int i = 0; i < 4; i++) {
            ItemStack stack = m_36052_(i);
            if (stack.m_41720_() instanceof ArmorItem) {
                EquipmentSlot slot = armorSlots[i];
                stack.m_41622_(1, f_35978_, player -> player.m_21166_(slot));
            }
        }
    }

    // Drops every stack (as on death) and empties the slots.
    public void dropAll() {
        for (int i = 0; i < slots.size(); i++) {
            if (!slots.get(i).m_41619_()) {
                f_35978_.drop(slots.get(i));
                slots.set(i, ItemStack.f_41583_);
            }
        }
    }
}
