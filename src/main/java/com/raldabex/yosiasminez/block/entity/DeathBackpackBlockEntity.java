package com.raldabex.yosiasminez.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DeathBackpackBlockEntity extends RandomizableContainerBlockEntity {

    public static final int SLOT_COUNT = 54; // 9×6 как у большого сундука
    /**
     * 20 ticks per second × 60 × 15 = 18000 ticks.
     */
    public static final int MAX_LIFETIME_TICKS = 20 * 60 * 15; // 15 минут

    private NonNullList<ItemStack> items = NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_);
    private int lifeTicks = 0;

    public DeathBackpackBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DEATH_BACKPACK.get(), pos, state);
    }

    /** Серверный тикер: решаем, исчезать ли рюкзаку. */
    public static void serverTick(Level level, BlockPos pos, BlockState state, DeathBackpackBlockEntity be) {
        if (level.f_46443_) return;

        // lifeTicks is saved to NBT and marked changed each tick, so after a reload the countdown
        // resumes instead of restarting.
        be.lifeTicks++;
        be.m_6596_();

        // 1) По таймеру
        if (be.lifeTicks >= MAX_LIFETIME_TICKS) {
            // Items are cleared before the block is removed. m_6810_ then finds an empty
            // container, so expiry drops nothing.
            be.clearAllWithoutDropping();
            level.m_7471_(pos, false); // тихо ломаем блок
            return;
        }

        // 2) По пустоте (чтобы "захламлинск" не оставался в мире)
        // Спустя первую секунду — если в рюкзаке всё пусто, сразу удаляем.
        if (be.lifeTicks >= 20 && be.isCompletelyEmpty()) {
            // Same order as the timer branch: empty first, then remove. For the first 20 ticks an
            // empty backpack is kept.
            be.clearAllWithoutDropping();
            level.m_7471_(pos, false);
        }
    }

    /** true — если ВСЕ 54 слота пустые. */
    public boolean isCompletelyEmpty() {
        for (ItemStack stack : this.items) {
            if (!stack.m_41619_()) return false;
        }
        return true;
    }

    /** Полностью очищает сумку без выброса предметов. */
    public void clearAllWithoutDropping() {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.set(i, ItemStack.f_41583_);
        }
        // Marks the data as changed, so the cleared list gets saved.
        super.m_6596_(); // помечаем BE «грязным»
    }

    /** Название в меню контейнера. */
    @Override
    protected Component m_6820_() {
        return Component.m_237113_("Рюкзак погибшего");
    }

    /** Получить GUI (обычная сетка сундука). */
    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        return ChestMenu.m_39246_(id, inventory, this);
    }

    @Override
    public int m_6643_() {
        return SLOT_COUNT;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> newItems) {
        this.items = newItems;
    }

    @Override
    public boolean m_6542_(Player player) {
        if (this.f_58857_ == null) return false;
        // Refuses once this entity is no longer the one at its position. Then any open menu stops
        // being valid after the backpack is removed.
        if (this.f_58857_.m_7702_(this.f_58858_) != this) return false;
        // 64 is a squared distance, so the player must be within 8 blocks of the block centre.
        return player.m_20275_(
                this.f_58858_.m_123341_() + 0.5,
                this.f_58858_.m_123342_() + 0.5,
                this.f_58858_.m_123343_() + 0.5
        ) <= 64.0;
    }

    // ==== NBT ====

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Items are written only when m_59634_ returns false. The load below uses the same rule
        // with m_59631_.
        if (!this.m_59634_(tag)) {
            ContainerHelper.m_18973_(tag, this.items);
        }
        tag.m_128405_("lifeTicks", this.lifeTicks);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Переинициализируем список под фактический SLOT_COUNT (на случай изменений)
        this.items = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        if (!this.m_59631_(tag)) {
            ContainerHelper.m_18980_(tag, this.items);
        }
        // A missing tag reads as 0 and negatives clamp to 0, so such a backpack starts a full
        // 15-minute countdown.
        this.lifeTicks = Math.max(0, tag.m_128451_("lifeTicks"));
    }
}
