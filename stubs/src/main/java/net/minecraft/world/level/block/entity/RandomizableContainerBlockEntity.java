// Plain stand-in of the host class net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A container block entity whose items may come from a loot table. The stand-in has no loot
 * tables: a loot table name read from NBT is kept and written back, never rolled.
 */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected String lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** getItems */
    protected abstract NonNullList<ItemStack> m_7086_();

    /** setItems */
    protected abstract void m_6520_(NonNullList<ItemStack> items);

    /** tryLoadLootTable: true (and the table kept) when the tag names a loot table. */
    protected boolean m_59631_(CompoundTag tag) {
        if (tag.contains("LootTable", Tag.TAG_STRING)) {
            this.lootTable = tag.m_128461_("LootTable");
            this.lootTableSeed = tag.m_128454_("LootTableSeed");
            return true;
        }
        return false;
    }

    /** trySaveLootTable: true (and the table written) when a loot table is set. */
    protected boolean m_59634_(CompoundTag tag) {
        if (this.lootTable == null) {
            return false;
        }
        tag.m_128359_("LootTable", this.lootTable);
        if (this.lootTableSeed != 0L) {
            tag.m_128356_("LootTableSeed", this.lootTableSeed);
        }
        return true;
    }

    @Override
    public boolean m_7983_() {
        return ContainerHelper.isEmpty(m_7086_());
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return m_7086_().get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack taken = ContainerHelper.removeItem(m_7086_(), slot, amount);
        if (!taken.m_41619_()) {
            m_6596_();
        }
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.takeItem(m_7086_(), slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        m_7086_().set(slot, stack);
        if (stack.m_41613_() > getMaxStackSize()) {
            stack.m_41764_(getMaxStackSize());
        }
        m_6596_();
    }

    @Override
    public void m_6211_() {
        m_7086_().clear();
    }
}
