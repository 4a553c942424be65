// Plain stand-in of the host class net.minecraft.client.multiplayer.ClientLevel, written from the mod's calls.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * The client's copy of the world. An entity added with the id of one already there replaces it,
 * as when a respawned player's copy arrives.
 */
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** addFreshEntity: an entity already here with the same id is removed first. */
    @Override
    public boolean m_7967_(Entity entity) {
        Entity old = m_6815_(entity.m_19879_());
        if (old != null && old != entity) {
            old.setRemoved();
        }
        return super.m_7967_(entity);
    }

    /** players: the client players in this world that are not removed. */
    @Override
    public List<AbstractClientPlayer> m_6907_() {
        List<AbstractClientPlayer> players = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (entity instanceof AbstractClientPlayer player) {
                players.add(player);
            }
        }
        return players;
    }
}
