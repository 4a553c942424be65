// Plain stand-in of the host class net.minecraft.world.inventory.ResultSlot, written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * The crafting result slot. Taking from it posts PlayerEvent.ItemCraftedEvent, then uses up one
 * of each ingredient in the grid and puts the recipe's remaining items back.
 */
public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;
    private final Player player;
    private int removeCount;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return false;
    }

    @Override
    public ItemStack remove(int amount) {
        if (m_6657_()) {
            removeCount += Math.min(amount, m_7993_().m_41613_());
        }
        return super.remove(amount);
    }

    /** onQuickCraft: items moved out by shift-click count as taken. */
    @Override
    public void m_40234_(ItemStack remaining, ItemStack original) {
        removeCount += original.m_41613_() - remaining.m_41613_();
    }

    // Posts the crafted event once something was taken out of the slot.
    private void checkTakeAchievements(ItemStack stack) {
        if (removeCount > 0) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(this.player, stack, this.craftSlots));
        }
        removeCount = 0;
    }

    @Override
    public void m_142406_(Player player, ItemStack stack) {
        checkTakeAchievements(stack);
        Level level = player.m_9236_();
        NonNullList<ItemStack> remaining = level.getRecipeManager()
                .getRemainingItemsFor(RecipeType.f_44107_, this.craftSlots, level);
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack inGrid = this.craftSlots.m_8020_(i);
            ItemStack remainder = remaining.get(i);
            if (!inGrid.m_41619_()) {
                this.craftSlots.m_7407_(i, 1);
                inGrid = this.craftSlots.m_8020_(i);
            }
            if (!remainder.m_41619_()) {
                if (inGrid.m_41619_()) {
                    this.craftSlots.m_6836_(i, remainder);
                } else if (ItemStack.m_150942_(inGrid, remainder)) {
                    remainder.m_41769_(inGrid.m_41613_());
                    this.craftSlots.m_6836_(i, remainder);
                } else {
                    AbstractContainerMenu.placeItemBackInInventory(player, remainder);
                }
            }
        }
    }
}
