// Plain stand-in of the host class net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** The shulker box's 27 slots. */
public class ShulkerBoxBlockEntity extends ChestBlockEntity {
    public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.SHULKER_BOX, pos, state, "container.shulkerBox");
    }
}
