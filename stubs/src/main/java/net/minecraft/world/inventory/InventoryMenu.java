// Plain stand-in of the host class net.minecraft.world.inventory.InventoryMenu, written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * The player's own inventory menu, always there: 0 crafting result, 1..4 the 2x2 grid, 5..8 armour
 * (head to feet), 9..35 main inventory, 36..44 hotbar, 45 offhand.
 */
public class InventoryMenu extends AbstractContainerMenu {
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    public final boolean active;
    private final Player owner;
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final ResultContainer resultSlots = new ResultContainer();

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.active = active;
        this.owner = owner;
        m_38897_(new ResultSlot(inventory.f_35978_, craftSlots, resultSlots, 0, 154, 28));
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 2; column++) {
                m_38897_(new Slot(craftSlots, column + row * 2, 98 + column * 18, 18 + row * 18));
            }
        }
        for (int i = 0; i < 4; i++) {
            EquipmentSlot equipmentSlot = ARMOR_SLOTS[i];
            // Inventory indices 39 (head) down to 36 (feet).
            m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
                @Override
                public int m_6641_() {
                    return 1;
                }

                @Override
                public boolean m_5857_(ItemStack stack) {
                    // Only an ArmorItem made for this slot is accepted here, whereas the host asks
                    // the stack whether it can be equipped in the slot, which also lets items such
                    // as an elytra or a carved pumpkin in.
                    return stack.m_41720_() instanceof ArmorItem armor && armor.m_40402_() == equipmentSlot;
                }
            });
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                m_38897_(new Slot(inventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            m_38897_(new Slot(inventory, column, 8 + column * 18, 142));
        }
        m_38897_(new Slot(inventory, 40, 77, 62));
    }

    /** On the server the result slot shows what the grid crafts. */
    @Override
    public void m_6199_(Container container) {
        if (!(owner instanceof ServerPlayer)) {
            return;
        }
        Level level = owner.m_9236_();
        ItemStack result = level.getRecipeManager().m_44015_(RecipeType.f_44107_, craftSlots, level)
                .map(recipe -> recipe.m_5874_(craftSlots, level.m_9598_()))
                .orElse(ItemStack.f_41583_);
        resultSlots.m_6836_(0, result);
    }

    /** Closing empties the grid back into the inventory. */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        resultSlots.m_6211_();
        m_150411_(player, craftSlots);
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /**
     * Result, grid and armour go to the inventory; main inventory to the hotbar and back; a taken
     * result counts as crafted.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        boolean moved;
        // The host first sends a shift-clicked armour piece or offhand item into its empty
        // equipment slot, but this stub never moves a stack into slots 5..8 or 45.
        if (index <= 8) {
            moved = m_38903_(stack, 9, 45, index == 0);
        } else if (index < 36) {
            moved = m_38903_(stack, 36, 45, false);
        } else if (index < 45) {
            moved = m_38903_(stack, 9, 36, false);
        } else {
            moved = m_38903_(stack, 9, 45, false);
        }
        if (!moved) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        if (index == 0) {
            ItemStack taken = before.m_41777_();
            taken.m_41764_(before.m_41613_() - stack.m_41613_());
            slot.m_40234_(stack, before);
            slot.m_142406_(player, taken);
        }
        return before;
    }
}
