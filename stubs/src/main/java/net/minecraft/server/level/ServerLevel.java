// Plain stand-in of the host class net.minecraft.server.level.ServerLevel, written from the mod's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

// The server's level. Particles sent to the players are kept, since nothing draws them here.
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final List<SentParticles> sentParticles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        this(server, Level.OVERWORLD);
    }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false);
        this.server = server;
        this.dimension = dimension;
    }

    // The dimension this level is.
    public ResourceKey<Level> dimension() {
        return dimension;
    }

    // getServer
    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    // setBlock: a changed block is also sent to the client whose player is in this level.
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        boolean changed = super.m_7731_(pos, state, flags);
        if (changed && m_6907_().stream().anyMatch(player -> player.localMirror() != null)) {
            Minecraft.m_91087_().f_91073_.m_7731_(pos, state, flags);
        }
        return changed;
    }

    // getGameRules: the server's, the same for every level
    @Override
    public GameRules m_46469_() {
        return server.getGameRules();
    }

    // players: the server players in this level
    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        }
        return players;
    }

    // sendParticles: returns how many players it reached. The local player's client makes them;
    // with count 0 that is one particle moving at speed * (dx, dy, dz) (the only form the mod sends).
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticles(particle, x, y, z, count, dx, dy, dz, speed));
        for (ServerPlayer player : m_6907_()) {
            if (count == 0 && player.localMirror() != null) {
                Minecraft.m_91087_().particleEngine.createParticle(particle, x, y, z, speed * dx, speed * dy, speed * dz);
            }
        }
        return m_6907_().size();
    }

    public List<SentParticles> sentParticles() {
        return Collections.unmodifiableList(sentParticles);
    }

    // One sendParticles call.
    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count,
                                double dx, double dy, double dz, double speed) {
    }
}
