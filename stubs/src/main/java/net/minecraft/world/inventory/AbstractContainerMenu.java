// Plain stand-in of the host class net.minecraft.world.inventory.AbstractContainerMenu, written from the mod's calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A menu: a list of slots over containers, and the stack the player carries on the cursor.
 * clicked() is the host's entry point for a player's click on a slot.
 */
public abstract class AbstractContainerMenu {
    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;
    /** Data slots: each value of each ContainerData added, in order. */
    private final List<DataSlot> dataSlots = new ArrayList<>();
    /** The client's copy of this server menu, set when its screen opens. */
    private AbstractContainerMenu synchronizer;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    /** addSlot: appends the slot and gives it its index. */
    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return f_38839_.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack: shift-click on a slot; returns what was there before, empty when nothing moved. */
    public abstract ItemStack m_7648_(Player player, int index);

    /** slotsChanged: a container of this menu changed. */
    public void m_6199_(Container container) {
        m_38946_();
    }

    /** addDataSlots: each value of data becomes a data slot. */
    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) {
            dataSlots.add(new DataSlot(data, i));
        }
    }

    /** setData: the client menu takes a data slot's value sent by the server menu. */
    public void m_7511_(int id, int value) {
        dataSlots.get(id).data().m_8050_(dataSlots.get(id).index(), value);
    }

    /** broadcastChanges sends to this client menu from now on (as initMenu does; host-internal). */
    public void setSynchronizer(AbstractContainerMenu clientMenu) {
        this.synchronizer = clientMenu;
    }

    /**
     * broadcastChanges: sends the data slots' values to the client menu. Slots are not synced
     * here: the stand-in copies them once when the screen opens.
     */
    public void m_38946_() {
        if (synchronizer == null) {
            return;
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            synchronizer.m_7511_(i, dataSlots.get(i).data().m_6413_(dataSlots.get(i).index()));
        }
    }

    private record DataSlot(ContainerData data, int index) {
    }

    /** removed: the menu closed; on the server the carried stack goes back to the player. */
    public void m_6877_(Player player) {
        if (player instanceof ServerPlayer && !carried.m_41619_()) {
            placeItemBackInInventory(player, carried);
            carried = ItemStack.f_41583_;
        }
    }

    /**
     * clearContainer: on the server every stack of the container goes back to the player (dropped
     * when dead); the client leaves its copy alone.
     */
    protected void m_150411_(Player player, Container container) {
        if (!(player instanceof ServerPlayer)) {
            return;
        }
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8016_(i);
            if (stack.m_41619_()) {
                continue;
            }
            if (player.m_6084_()) {
                placeItemBackInInventory(player, stack);
            } else {
                player.m_19983_(stack);
            }
        }
    }

    /** Puts stack into the player's inventory (as Inventory.add does); what does not fit is dropped at the player. */
    static void placeItemBackInInventory(Player player, ItemStack stack) {
        player.m_150109_().add(stack);
        if (!stack.m_41619_()) {
            player.m_19983_(stack);
        }
    }

    /**
     * moveItemStackTo: moves stack into slots start..end-1 (backwards when reverse). First it
     * tops up equal stacks (if stack is stackable), then it fills the first empty slot that
     * accepts it. True when anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (isStackable(stack)) {
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = f_38839_.get(i);
                ItemStack present = slot.m_7993_();
                if (!present.m_41619_() && ItemStack.m_150942_(stack, present)) {
                    int total = present.m_41613_() + stack.m_41613_();
                    int maxSize = Math.min(slot.m_6641_(), stack.m_41741_());
                    if (total <= maxSize) {
                        stack.m_41764_(0);
                        present.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (present.m_41613_() < maxSize) {
                        stack.m_41774_(maxSize - present.m_41613_());
                        present.m_41764_(maxSize);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int count = Math.min(stack.m_41613_(), slot.m_6641_());
                    ItemStack part = stack.m_41777_();
                    part.m_41764_(count);
                    stack.m_41774_(count);
                    slot.m_5852_(part);
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    private static boolean isStackable(ItemStack stack) {
        return stack.m_41741_() > 1 && (!stack.m_41763_() || !stack.m_41768_());
    }

    /**
     * A player's click on slot index slotId with mouse button 0 (left) or 1 (right).
     * PICKUP: with nothing carried, takes the slot's stack (right: half); carrying a stack, places
     * it (right: one) into an empty or equal slot, swaps it with a different stack, or when the
     * slot refuses it, picks more of an equal stack up. QUICK_MOVE: shift-click, repeated while
     * the move returns a stack and the slot still holds the same item.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || (button != 0 && button != 1)) {
            return;
        }
        boolean primary = button == 0;
        Slot slot = f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.m_8010_(player)) {
                return;
            }
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_()) {
                moved = m_7648_(player, slotId);
            }
            return;
        }
        ItemStack slotStack = slot.m_7993_();
        ItemStack carriedStack = getCarried();
        if (slotStack.m_41619_()) {
            if (!carriedStack.m_41619_()) {
                setCarried(slot.safeInsert(carriedStack, primary ? carriedStack.m_41613_() : 1));
            }
        } else if (slot.m_8010_(player)) {
            if (carriedStack.m_41619_()) {
                int count = primary ? slotStack.m_41613_() : (slotStack.m_41613_() + 1) / 2;
                Optional<ItemStack> taken = slot.tryRemove(count, Integer.MAX_VALUE, player);
                taken.ifPresent(stack -> {
                    setCarried(stack);
                    slot.m_142406_(player, stack);
                });
            } else if (slot.m_5857_(carriedStack)) {
                if (ItemStack.m_150942_(slotStack, carriedStack)) {
                    setCarried(slot.safeInsert(carriedStack, primary ? carriedStack.m_41613_() : 1));
                } else if (carriedStack.m_41613_() <= slot.getMaxStackSize(carriedStack)) {
                    setCarried(slotStack);
                    slot.m_5852_(carriedStack);
                }
            } else if (ItemStack.m_150942_(slotStack, carriedStack)) {
                Optional<ItemStack> taken = slot.tryRemove(slotStack.m_41613_(),
                        carriedStack.m_41741_() - carriedStack.m_41613_(), player);
                taken.ifPresent(stack -> {
                    carriedStack.m_41769_(stack.m_41613_());
                    slot.m_142406_(player, stack);
                });
            }
        }
        slot.m_6654_();
    }
}
