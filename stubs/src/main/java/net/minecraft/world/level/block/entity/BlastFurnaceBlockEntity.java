// Plain stand-in of the host class net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

/** The blast furnace's block entity. */
public class BlastFurnaceBlockEntity extends AbstractFurnaceBlockEntity {
    public BlastFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BLAST_FURNACE, pos, state);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.blast_furnace");
    }
}
