// Plain stand-in of the host class net.minecraft.client.multiplayer.MultiPlayerGameMode, written from the mod's calls.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * The client's side of the player's actions; each action also reaches the server's player.
 */
public class MultiPlayerGameMode {
    /** releaseUsingItem: the player stops using the held item, here and on the server. */
    public void m_105277_(Player player) {
        player.m_21253_();
        MinecraftServer server = MinecraftServer.current();
        if (server != null) {
            ServerPlayer serverPlayer = server.m_6846_().m_11259_(player.m_20148_());
            if (serverPlayer != null && serverPlayer != player) {
                serverPlayer.m_21253_();
            }
        }
    }
}
