// Plain stand-in of the host class net.minecraft.world.level.Level, written from the mod's calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/**
 * A world: blocks by position (air where nothing was set), block entities, fluids, entities,
 * time of day and weather. The server's and the client's levels extend it.
 */
public abstract class Level implements BlockGetter {
    /** Lowest and highest (exclusive) y blocks may be at, as in the overworld. */
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;
    /** The keys of the three dimensions. */
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_end"));

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, FluidState> fluids = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private long gameTime;
    private long dayTime;
    private boolean raining;
    private boolean thundering;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    // ---- blocks ----

    /** getBlockState: air where no block was set. */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.m_49966_();
    }

    /**
     * setBlock: stores the state. On the server the old block's onRemove runs (after the new state
     * is stored); a block with a block entity gets one made by its newBlockEntity. False when pos
     * is outside the world or the state is already there.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46739_(pos)) {
            return false;
        }
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, (flags & 64) != 0);
        } else if (!old.m_60713_(state.m_60734_()) && old.hasBlockEntity()) {
            removeBlockEntity(pos);
        }
        if (state.hasBlockEntity()) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity == null) {
                blockEntity = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (blockEntity != null) {
                    setBlockEntity(blockEntity);
                }
            } else {
                blockEntity.setBlockState(state);
                updateTicker(blockEntity);
            }
        }
        return true;
    }

    /** removeBlock: sets air. */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /** isInWorldBounds: within the build height. */
    public boolean m_46739_(BlockPos pos) {
        return pos.m_123342_() >= MIN_Y && pos.m_123342_() < MAX_Y;
    }

    /** updateNeighbourForOutputSignal: the stand-in has no comparators, so nothing reads it. */
    public void m_46717_(BlockPos pos, Block block) {
    }

    // ---- block entities ----

    /** getBlockEntity: null when there is none. */
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Adds a block entity at its position (replacing any there) and sets up its ticker. */
    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) {
            old.setRemoved();
        }
        updateTicker(blockEntity);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        tickers.remove(pos);
        if (blockEntity != null) {
            blockEntity.setRemoved();
        }
    }

    /** Runs each block entity's ticker (from the block's getTicker) once. */
    public void tickBlockEntities() {
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> entry : new ArrayList<>(tickers.entrySet())) {
            BlockEntity blockEntity = blockEntities.get(entry.getKey());
            if (blockEntity != null && !blockEntity.isRemoved() && tickers.get(entry.getKey()) == entry.getValue()) {
                entry.getValue().tick(this, entry.getKey(), blockEntity.getBlockState(), blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void updateTicker(BlockEntity blockEntity) {
        BlockState state = blockEntity.getBlockState();
        BlockEntityTicker<?> ticker = state.m_60734_() instanceof EntityBlock entityBlock
                ? entityBlock.m_142354_(this, state, blockEntity.getType())
                : null;
        if (ticker == null) {
            tickers.remove(blockEntity.getBlockPos());
        } else {
            tickers.put(blockEntity.getBlockPos(), (BlockEntityTicker<BlockEntity>) ticker);
        }
    }

    // ---- fluids ----

    /** getFluidState: a fluid set at pos, else the block's own fluid (water and lava blocks). */
    @Override
    public FluidState m_6425_(BlockPos pos) {
        FluidState fluid = fluids.get(pos);
        return fluid != null ? fluid : m_8055_(pos).getFluidState();
    }

    /** Puts a fluid at pos besides its block (like a waterlogged block); an empty one clears it. */
    public void setFluid(BlockPos pos, FluidState fluid) {
        if (fluid.isEmpty()) {
            fluids.remove(pos);
        } else {
            fluids.put(pos.m_7949_(), fluid);
        }
    }

    // ---- entities ----

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** Takes an entity out of this level while it lives on elsewhere (a change of dimension). */
    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** getEntity: the entity with this id that is still in the level, or null. */
    public Entity m_6815_(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id && !entity.isRemoved()) {
                return entity;
            }
        }
        return null;
    }

    /** getEntitiesOfClass: entities of the class whose box intersects area and that pass the filter. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(area)) {
                T typed = type.cast(entity);
                if (filter.test(typed)) {
                    found.add(typed);
                }
            }
        }
        return found;
    }

    /** Every entity added to the level that is not removed. */
    public List<Entity> getEntities() {
        List<Entity> present = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved()) {
                present.add(entity);
            }
        }
        return present;
    }

    /** players */
    public abstract List<? extends Player> m_6907_();

    // ---- time and weather ----

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    /** getDayTime */
    public long m_46468_() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    /** isThundering */
    public boolean m_46470_() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    /**
     * isRainingAt: it rains and nothing (block or fluid) is at or above pos, so the sky is open and
     * pos is at or above the motion-blocking height (a block holding water is not rained on).
     */
    public boolean m_46758_(BlockPos pos) {
        if (!raining) {
            return false;
        }
        for (BlockPos other : blocks.keySet()) {
            if (isAtOrAbove(other, pos)) {
                return false;
            }
        }
        for (BlockPos other : fluids.keySet()) {
            if (isAtOrAbove(other, pos)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAtOrAbove(BlockPos other, BlockPos pos) {
        return other.m_123341_() == pos.m_123341_() && other.m_123343_() == pos.m_123343_()
                && other.m_123342_() >= pos.m_123342_();
    }

    // ---- sounds ----

    /** playSound: recorded in playedSounds(). */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        playedSounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    /** Every sound played in this level, oldest first. */
    public List<PlayedSound> playedSounds() {
        return playedSounds;
    }

    /** One playSound call. */
    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                              float volume, float pitch) {
    }

    // ---- server, registries, rules, recipes ----

    /** getServer: none for a plain level; the server's level gives its server. */
    public MinecraftServer m_7654_() {
        return null;
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return RegistryAccess.EMPTY;
    }

    /** getGameRules */
    public GameRules m_46469_() {
        return gameRules;
    }

    /** The recipes: the server's (in single player the client's copy is the same). */
    public RecipeManager getRecipeManager() {
        return RecipeManager.current();
    }
}
