// Plain stand-in of the host class net.minecraft.world.level.block.entity.BlockEntity, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Data and work attached to one block in a level. */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    /** level (null until the level adds it) */
    protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public Level getLevel() {
        return f_58857_;
    }

    public void setLevel(Level level) {
        this.f_58857_ = level;
    }

    public BlockPos getBlockPos() {
        return f_58858_;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved() {
        this.removed = true;
    }

    public void clearRemoved() {
        this.removed = false;
    }

    /** load: reads the entity's data. */
    public void m_142466_(CompoundTag tag) {
    }

    /** saveAdditional: writes the entity's data. */
    protected void m_183515_(CompoundTag tag) {
    }

    /** saveWithoutMetadata: the entity's data without id and position. */
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** setChanged: tells the level the data changed (neighbours reading a signal from it). */
    public void m_6596_() {
        if (f_58857_ != null && !blockState.m_60795_()) {
            f_58857_.m_46717_(f_58858_, blockState.m_60734_());
        }
    }
}
