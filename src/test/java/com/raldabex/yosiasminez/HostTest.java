package com.raldabex.yosiasminez;

import com.raldabex.yosiasminez.player.PlayerStats;
import com.raldabex.yosiasminez.player.PlayerStatsProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod through the host's loader (once per JVM) and gives each test a fresh server whose
 * first player is logged in and is the client's local player.
 */
public abstract class HostTest {
    protected MinecraftServer server;
    protected ServerPlayer player;

    @BeforeEach
    void startHost() {
        server = MinecraftServer.start();
        player = server.login("Player");
    }

    /** Runs game ticks as the host's main loop does: a server tick, then a client tick. */
    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            Minecraft.m_91087_().tick();
        }
    }

    protected static PlayerStats stats(Player player) {
        return player.getCapability(PlayerStatsProvider.PLAYER_STATS).orElse(null);
    }
}
