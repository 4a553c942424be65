/*
 * Builds the menu for a held backpack: backpack slots first, in centred rows of up to nine, then
 * 27 inventory slots and 9 hotbar slots below. The client constructor reads the hand and slot
 * count from the buffer and takes the stack from that hand, while the server passes them directly.
 * Shift-click moves stacks between the backpack range and the player range, and the menu stays
 * valid only while that hand still holds the backpack.
 */
package com.raldabex.yosiasminez.menu;

import com.raldabex.yosiasminez.item.BackpackItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class BackpackMenu extends AbstractContainerMenu {
    private static final int SLOT_SIZE = 18;
    private static final int COLUMNS = 9;

    private final InteractionHand hand;
    private final ItemStack backpackStack;
    private final int backpackSlots;
    private final int backpackRows;
    private final int playerInventoryY;
    private final ItemStackHandler backpackInventory;

    public BackpackMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buffer) {
        // The buffer must hold the hand enum followed by the slot count, in the order
        // readClientData reads them.
        this(containerId, playerInventory, readClientData(buffer));
    }

    private BackpackMenu(int containerId, Inventory playerInventory, ClientOpenData data) {
        this(containerId, playerInventory, data.hand(), playerInventory.f_35978_.m_21120_(data.hand()), data.slots());
    }

    private static ClientOpenData readClientData(FriendlyByteBuf buffer) {
        InteractionHand hand = buffer.m_130066_(InteractionHand.class);
        int slots = buffer.m_130242_();
        return new ClientOpenData(hand, slots);
    }

    public BackpackMenu(int containerId, Inventory playerInventory, InteractionHand hand, ItemStack backpackStack, int backpackSlots) {
        super(ModMenus.BACKPACK.get(), containerId);
        this.hand = hand;
        this.backpackStack = backpackStack;
        this.backpackSlots = backpackSlots;
        // Rows round up: 20 slots give ceil(20 / 9.0) = 3 rows, and playerInventoryY = 18 + 3 * 18
        // + 18 = 90.
        this.backpackRows = (int) Math.ceil(backpackSlots / (double) COLUMNS);
        this.playerInventoryY = 18 + this.backpackRows * SLOT_SIZE + 18;
        this.backpackInventory = BackpackItem.createHandler(backpackStack, backpackSlots);
        // Backpack slots are added first so they take menu indexes 0 to backpackSlots - 1, which
        // m_7648_ relies on.
        addBackpackSlots();
        addPlayerInventory(playerInventory);
    }

    private void addBackpackSlots() {
        int index = 0;
        for (int row = 0; row < this.backpackRows; row++) {
            int remaining = this.backpackSlots - index;
            int slotsInRow = Math.min(COLUMNS, remaining);
            // Centres a short last row: with 20 slots the third row has min(9, 2) = 2 slots and
            // starts at 8 + (7 * 18) / 2 = 71.
            int startX = 8 + ((COLUMNS - slotsInRow) * SLOT_SIZE) / 2;
            for (int column = 0; column < slotsInRow; column++) {
                this.m_38897_(new SlotItemHandler(this.backpackInventory, index, startX + column * SLOT_SIZE, 18 + row * SLOT_SIZE) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        return !(stack.m_41720_() instanceof BackpackItem);
                    }
                });
                index++;
            }
        }
    }

    private void addPlayerInventory(Inventory inventory) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                // These rows map to inventory indexes 9 to 35, and the hotbar loop below uses 0 to
                // 8.
                int inventoryIndex = column + row * COLUMNS + COLUMNS;
                this.m_38897_(createPlayerSlot(inventory, inventoryIndex, 8 + column * SLOT_SIZE, this.playerInventoryY + row * SLOT_SIZE));
            }
        }

        // 58 is three rows of 18 plus a 4-pixel gap above the hotbar.
        int hotbarY = this.playerInventoryY + 58;
        for (int column = 0; column < COLUMNS; column++) {
            this.m_38897_(createPlayerSlot(inventory, column, 8 + column * SLOT_SIZE, hotbarY));
        }
    }

    private Slot createPlayerSlot(Inventory inventory, int inventoryIndex, int x, int y) {
        // Only a menu opened with MAIN_HAND locks a slot, the one whose index equals
        // inventory.f_35977_, and both overrides return false for it.
        boolean locked = this.hand == InteractionHand.MAIN_HAND && inventoryIndex == inventory.f_35977_;
        if (!locked) {
            return new Slot(inventory, inventoryIndex, x, y);
        }
        return new Slot(inventory, inventoryIndex, x, y) {
            @Override
            public boolean m_8010_(Player player) {
                return false;
            }

            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        };
    }

    @Override
    public boolean m_6875_(Player player) {
        ItemStack current = player.m_21120_(this.hand);
        return current == this.backpackStack || ItemStack.m_150942_(current, this.backpackStack);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot sourceSlot = this.f_38839_.get(index);
        if (!sourceSlot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copy = sourceStack.m_41777_();

        if (index < this.backpackSlots) {
            // Stacks from backpack indexes go to the player range from backpackSlots to the slot
            // count, and player stacks go to the range from 0 to backpackSlots.
            if (!this.m_38903_(sourceStack, this.backpackSlots, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else {
            // Backpacks are refused here as well, matching the slot override, so shift-click
            // cannot nest them.
            if (sourceStack.m_41720_() instanceof BackpackItem) {
                return ItemStack.f_41583_;
            }
            if (!this.m_38903_(sourceStack, 0, this.backpackSlots, false)) {
                return ItemStack.f_41583_;
            }
        }

        if (sourceStack.m_41619_()) {
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }
        // Returns the copy taken before the move, or ItemStack.f_41583_ when nothing could be
        // moved.
        return copy;
    }

    public int getBackpackSlots() {
        return this.backpackSlots;
    }

    public int getBackpackRows() {
        return this.backpackRows;
    }

    public int getPlayerInventoryY() {
        return this.playerInventoryY;
    }

    private record ClientOpenData(InteractionHand hand, int slots) {
    }
}
