// Plain stand-in of the host class net.minecraft.world.level.block.entity.BlockEntityType, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block entity: how to make one, and for which blocks. */
public class BlockEntityType<T extends BlockEntity> {
    /**
     * These types are built but never registered, unlike Minecraft, which registers each one under
     * its name.
     */
    public static final BlockEntityType<ChestBlockEntity> CHEST =
            Builder.m_155273_(ChestBlockEntity::new, Blocks.CHEST).m_58966_(null);
    public static final BlockEntityType<BarrelBlockEntity> BARREL =
            Builder.m_155273_(BarrelBlockEntity::new, Blocks.BARREL).m_58966_(null);
    /**
     * Only the plain shulker box block is listed here. Minecraft's shulker box type also lists
     * every dyed shulker box, so validBlocks() is narrower in this stub.
     */
    public static final BlockEntityType<ShulkerBoxBlockEntity> SHULKER_BOX =
            Builder.m_155273_(ShulkerBoxBlockEntity::new, Blocks.SHULKER_BOX).m_58966_(null);
    public static final BlockEntityType<FurnaceBlockEntity> FURNACE =
            Builder.m_155273_(FurnaceBlockEntity::new, Blocks.f_50094_).m_58966_(null);
    public static final BlockEntityType<BlastFurnaceBlockEntity> BLAST_FURNACE =
            Builder.m_155273_(BlastFurnaceBlockEntity::new, Blocks.f_50620_).m_58966_(null);
    public static final BlockEntityType<SmokerBlockEntity> SMOKER =
            Builder.m_155273_(SmokerBlockEntity::new, Blocks.f_50619_).m_58966_(null);

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = Set.copyOf(validBlocks);
    }

    public T create(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    public Set<Block> validBlocks() {
        return validBlocks;
    }

    /** Makes a block entity for a position and state. */
    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        /** of */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory, Set.of(blocks));
        }

        /**
         * build. The argument is vanilla's data-fixer type; the stand-in has no data fixers and
         * every caller passes null.
         */
        public BlockEntityType<T> m_58966_(Object dataFixerType) {
            return new BlockEntityType<>(factory, validBlocks);
        }
    }
}
