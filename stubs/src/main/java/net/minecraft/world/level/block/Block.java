// Plain stand-in of the host class net.minecraft.world.level.block.Block, written from the mod's calls.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of block. */
public class Block extends BlockBehaviour {
    private BlockState defaultBlockState;
    private String descriptionId;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.defaultBlockState = new BlockState(this, Map.of());
    }

    /** box: a shape from pixel coordinates (0..16). */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0)));
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultBlockState;
    }

    /** Sets the state the block is placed with (and so which properties it has). */
    protected final void registerDefaultState(BlockState state) {
        this.defaultBlockState = state;
    }

    /** getName: the translatable block name. */
    public MutableComponent m_49954_() {
        return Component.m_237115_(getDescriptionId());
    }

    /** "block.<namespace>.<path>" from the registry name. */
    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
            return id == null ? "block.unregistered" : "block." + id.toString().replace(':', '.');
        }
        return descriptionId;
    }

    /** Names a vanilla block (the stand-in does not register vanilla blocks). */
    final Block named(String id) {
        this.descriptionId = "block.minecraft." + id;
        return this;
    }

    /** The fluid in this block: none, unless the block is a fluid. */
    public FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    @Override
    public String toString() {
        return "Block{" + getDescriptionId() + "}";
    }
}
