// Plain stand-in of the host class net.minecraft.world.level.block.entity.BaseContainerBlockEntity, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

/** A block entity holding items that opens a menu. */
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** getDefaultName */
    protected abstract Component m_6820_();

    /** createMenu for the opening player's inventory */
    protected abstract AbstractContainerMenu m_6555_(int containerId, Inventory inventory);

    /** getDisplayName */
    @Override
    public Component m_5446_() {
        return m_6820_();
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return m_6555_(containerId, inventory);
    }

    /** stillValid: this entity is still at its place and the player within 8 blocks. */
    @Override
    public boolean m_6542_(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }
}
