// Plain stand-in of the host class net.minecraft.client.player.AbstractClientPlayer, written from the mod's calls.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * A player as the client sees it. The stand-in gives every player the default (wide) skin.
 */
public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    /** This player's copy on the integrated server (same UUID), or null (host-internal). */
    public ServerPlayer serverPlayer() {
        MinecraftServer server = MinecraftServer.current();
        return server == null ? null : server.m_6846_().m_11259_(m_20148_());
    }

    /** "default" or "slim": which player renderer draws this player. */
    public String getModelName() {
        return "default";
    }
}
