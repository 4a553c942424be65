/*
 * Attaches one PlayerStats instance to a player through Forge's capability system and saves it as
 * NBT. getCapability returns a lazy wrapper around that same instance, and only for PLAYER_STATS.
 * Both serialization methods delegate to the stats object's own save and load. So every handler
 * that reads the capability changes the state that gets saved.
 */
package com.raldabex.yosiasminez.player;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerStatsProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    public static final Capability<PlayerStats> PLAYER_STATS = CapabilityManager.get(new CapabilityToken<PlayerStats>() {});

    private final PlayerStats stats = new PlayerStats();
    private final LazyOptional<PlayerStats> optional = LazyOptional.of(() -> stats);

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
        // Identity comparison works because PLAYER_STATS is the single instance obtained from
        // CapabilityManager. Any other capability gets an empty optional.
        return capability == PLAYER_STATS ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return stats.saveNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        stats.loadNBT(tag);
    }
}
