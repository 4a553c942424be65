// Plain stand-in of the host class net.minecraft.world.level.block.AbstractFurnaceBlock, written from the mod's calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** A furnace-like block (furnace, blast furnace, smoker); placed unlit. */
public abstract class AbstractFurnaceBlock extends BaseEntityBlock {
    protected AbstractFurnaceBlock(Properties properties) {
        super(properties);
        registerDefaultState(new BlockState(this, Map.of(BlockStateProperties.f_61443_, false)));
    }
}
