// Plain stand-in of the host class net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A furnace's three slots (0 input, 1 fuel, 2 result) and its burn/cook counters, saved as
 * vanilla saves them. The stand-in does not smelt: the counters change only when set.
 */
public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    protected NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);
    /** Ticks of burning left (saved as "BurnTime"). */
    public int litTime;
    /** Ticks the current fuel burns in total. */
    public int litDuration;
    /** Ticks cooked so far (saved as "CookTime"). */
    public int cookingProgress;
    /** Ticks the current item needs (saved as "CookTimeTotal"). */
    public int cookingTotalTime;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, this.items);
        this.litTime = tag.m_128448_("BurnTime");
        this.cookingProgress = tag.m_128448_("CookTime");
        this.cookingTotalTime = tag.m_128448_("CookTimeTotal");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.putShort("BurnTime", (short) this.litTime);
        tag.putShort("CookTime", (short) this.cookingProgress);
        tag.putShort("CookTimeTotal", (short) this.cookingTotalTime);
        ContainerHelper.m_18973_(tag, this.items);
    }

    @Override
    public int m_6643_() {
        return this.items.size();
    }

    @Override
    public boolean m_7983_() {
        return ContainerHelper.isEmpty(this.items);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return this.items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        return ContainerHelper.removeItem(this.items, slot, amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.takeItem(this.items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        if (stack.m_41613_() > getMaxStackSize()) {
            stack.m_41764_(getMaxStackSize());
        }
    }

    @Override
    public void m_6211_() {
        this.items.clear();
    }

    @Override
    protected AbstractContainerMenu m_6555_(int containerId, Inventory inventory) {
        throw new UnsupportedOperationException("the stand-in has no furnace menu");
    }
}
