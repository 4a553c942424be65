/*
 * Storage item whose contents live in its own stack NBT under INVENTORY_TAG. createHandler loads
 * that tag into a Forge item handler that writes the whole inventory back through saveHandler on
 * every slot change, so the tag stays the one record of the contents. isInventoryEmpty reads
 * through the same handler. Using the item on the server opens a DayZInventoryMenu over a
 * BackpackItemContainer, sized by the slot count fixed at construction.
 */
package com.raldabex.yosiasminez.item;

import com.raldabex.yosiasminez.menu.BackpackItemContainer;
import com.raldabex.yosiasminez.menu.DayZInventoryMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;

public class BackpackItem extends Item {
    public static final String INVENTORY_TAG = "BackpackInventory";

    private final int slotCount;
    private final int lifetimeSeconds;

    public BackpackItem(Properties properties, int slotCount, int lifetimeSeconds) {
        // Java makes super run first, so the properties are adjusted with lifetimeSeconds before
        // the checks below can reject bad values.
        super(properties.m_41487_(1).m_41503_(lifetimeSeconds));
        // Allowed range is 1 to 54 slots inclusive; 0 or 55 throws.
        if (slotCount <= 0 || slotCount > 54) {
            throw new IllegalArgumentException("Backpack slot count must be between 1 and 54");
        }
        if (lifetimeSeconds <= 0) {
            throw new IllegalArgumentException("Backpack lifetime must be positive");
        }
        this.slotCount = slotCount;
        this.lifetimeSeconds = lifetimeSeconds;
    }

    public int getSlotCount() {
        return slotCount;
    }

    public int getLifetimeSeconds() {
        return lifetimeSeconds;
    }

    /**
     * A fifth of m_41462_(), rounded down but never below 1: 300 gives 60, and 4 gives 1 instead
     * of 0.
     */
    public int getRepairAmount() {
        return Math.max(1, m_41462_() / 5);
    }

    /**
     * Non-backpack stacks count as empty. For a backpack, the tag is loaded into a fresh handler
     * and scanned until the first occupied slot.
     */
    public static boolean isInventoryEmpty(ItemStack backpackStack) {
        if (backpackStack.m_41720_() instanceof BackpackItem backpack) {
            ItemStackHandler handler = createHandler(backpackStack, backpack.getSlotCount());
            for (int slot = 0; slot < handler.getSlots(); slot++) {
                if (!handler.getStackInSlot(slot).m_41619_()) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack backpackStack = player.m_21120_(hand);

        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // The container gets this very stack, so edits made through the menu land in its NBT.
            BackpackItemContainer container = new BackpackItemContainer(player, backpackStack, slotCount);
            Component title = Component.m_237115_(backpackStack.m_41778_());
            NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(
                    (containerId, playerInventory, menuPlayer) -> new DayZInventoryMenu(
                            containerId,
                            playerInventory,
                            container,
                            BlockPos.f_121853_,
                            title
                    ),
                    title
            ), buffer -> {
                // Extra data for the client's copy of the menu; whatever reads it must take the 1,
                // the slot count, the position and the title in this order.
                buffer.m_130130_(1);
                buffer.m_130130_(slotCount);
                buffer.m_130064_(BlockPos.f_121853_);
                buffer.m_130083_(title);
            });
        }

        return InteractionResultHolder.m_19092_(backpackStack, level.f_46443_);
    }

    public static ItemStackHandler createHandler(ItemStack backpackStack, int slotCount) {
        // Anonymous subclass that binds the handler to backpackStack, so every slot change
        // rewrites the stored inventory.
        ItemStackHandler handler = new ItemStackHandler(slotCount) {
            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Rejects any backpack stack, so backpacks cannot be nested.
                return !(stack.m_41720_() instanceof BackpackItem);
            }

            @Override
            protected void onContentsChanged(int slot) {
                saveHandler(backpackStack, this);
            }
        };

        // A stack without the entry gives an empty handler of slotCount slots, and nothing is
        // written until the first change.
        if (backpackStack.m_41782_() && backpackStack.m_41783_().m_128441_(INVENTORY_TAG)) {
            handler.deserializeNBT(backpackStack.m_41783_().m_128469_(INVENTORY_TAG));
        }

        return handler;
    }

    public static void saveHandler(ItemStack backpackStack, ItemStackHandler handler) {
        // Replaces the whole stored entry with the handler's current contents.
        backpackStack.m_41784_().m_128365_(INVENTORY_TAG, handler.serializeNBT());
    }
}
