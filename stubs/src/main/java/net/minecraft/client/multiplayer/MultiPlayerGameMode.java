// Plain stand-in of the host class net.minecraft.client.multiplayer.MultiPlayerGameMode, written from the mod's calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * The client's side of the player's actions; each action also reaches the server's player.
 */
public class MultiPlayerGameMode {
    /** releaseUsingItem: the player stops using the held item, here and on the server. */
    public void m_105277_(Player player) {
        player.m_21253_();
        ServerPlayer serverPlayer = player instanceof AbstractClientPlayer client ? client.serverPlayer() : null;
        if (serverPlayer != null) {
            serverPlayer.m_21253_();
        }
    }
}
