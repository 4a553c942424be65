// Plain stand-in of the host class net.minecraft.world.level.block.entity.SmokerBlockEntity, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

/** The smoker's block entity. */
public class SmokerBlockEntity extends AbstractFurnaceBlockEntity {
    public SmokerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.SMOKER, pos, state);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.smoker");
    }
}
