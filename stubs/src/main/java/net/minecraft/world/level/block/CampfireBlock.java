// Plain stand-in of the host class net.minecraft.world.level.block.CampfireBlock, written from the mod's calls.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** A campfire; placed lit. */
public class CampfireBlock extends Block {
    public CampfireBlock(Properties properties) {
        super(properties);
        registerDefaultState(new BlockState(this, Map.of(BlockStateProperties.f_61443_, true)));
    }
}
