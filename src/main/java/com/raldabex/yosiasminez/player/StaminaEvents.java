/*
 * Server-side stamina driven by the sprint state each client reports. setClientSprintState fills a
 * per-UUID map that every END-phase server tick reads. A sprinting, non-exhausted player drains
 * stamina unless adrenaline is active, and anyone else regenerates. Reaching zero clamps the
 * value, stops sprinting, and plays a sound once on the change into exhaustion. Login, respawn and
 * dimension change reset the stored sprint state to false and resend stamina, and logout removes
 * the entry.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncStaminaPacket;
import com.raldabex.yosiasminez.sound.ModSounds;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class StaminaEvents {

    private static final float MAX_STAMINA = 100.0f;
    /** 100 points -> 60 seconds of sprinting */
    private static final float BASE_DRAIN_PER_TICK = 0.083333336f; // = 1/12
    /** 100 points -> 50 seconds of full regen */
    private static final float BASE_REGEN_PER_TICK = 0.1f;
    /**
     * Health strictly below this doubles the drain to 1/6 per tick, so a full bar empties in 30
     * seconds.
     */
    private static final float HEALTH_FAST_DRAIN_THRESHOLD = 10.0f;

    /**
     * Keyed by player UUID. A player with no entry counts as not sprinting.
     */
    private static final Map<UUID, Boolean> CLIENT_SPRINT_STATE = new ConcurrentHashMap<>();

    public static void setClientSprintState(ServerPlayer player, boolean sprinting) {
        CLIENT_SPRINT_STATE.put(player.m_20148_(), sprinting);
    }

    private static boolean isClientSprinting(ServerPlayer player) {
        return CLIENT_SPRINT_STATE.getOrDefault(player.m_20148_(), false);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END
            || !(event.player instanceof ServerPlayer player)
            || player.m_9236_().f_46443_) {
            return;
        }
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> tickStamina(player, stats));
    }

    private static void tickStamina(ServerPlayer player, PlayerStats stats) {
        // Read before this tick's changes, so the exhaustion sound plays only on the tick the flag
        // turns on.
        boolean wasExhausted = stats.isStaminaExhausted();

        // Creative / spectator mode — no drain or regen, only periodic sync
        if (player.m_150110_().f_35937_ || player.m_5833_()) {
            if (player.f_19797_ % 5 == 0) syncStamina(player, stats);
            return;
        }

        // Stamina exhausted — prevent sprinting
        if (stats.isStaminaExhausted()) {
            player.m_6858_(false);
        }

        // An exhausted player's stale sprint report is ignored, so that player regenerates instead
        // of draining.
        boolean sprinting = isClientSprinting(player) && !stats.isStaminaExhausted();

        if (sprinting) {
            // Adrenaline stops stamina drain while active
            if (!stats.hasActiveAdrenaline()) {
                drainStamina(player, stats);
            }
        } else {
            regenerateStamina(stats);
        }

        // Adrenaline countdown
        if (player.f_19797_ % 20 == 0 && stats.hasActiveAdrenaline()) {
            stats.setAdrenalineSecondsRemaining(stats.getAdrenalineSecondsRemaining() - 1);
        }

        // 0 stamina — clamp and stop sprinting
        if (stats.getStamina() <= 0.0f) {
            stats.setStamina(0.0f);
            player.m_6858_(false);
            if (!wasExhausted && stats.isStaminaExhausted()) {
                player.m_284548_().m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.STAMINA_EXHAUSTED, SoundSource.PLAYERS,
                    1.0f, 1.0f);
            }
            syncStamina(player, stats);
        } else if (player.f_19797_ % 2 == 0) {
            syncStamina(player, stats);
        }
    }

    /**
     * 60 s to 0 at base; twice as fast when health < {@value HEALTH_FAST_DRAIN_THRESHOLD}.
     */
    private static void drainStamina(ServerPlayer player, PlayerStats stats) {
        float drainMultiplier = 1.0f;

        // Low health doubles the drain
        if (player.m_21223_() < HEALTH_FAST_DRAIN_THRESHOLD) {
            drainMultiplier = 2.0f;
        }

        stats.setStamina(stats.getStamina() - BASE_DRAIN_PER_TICK * drainMultiplier);
    }

    /**
     * 50 s to full at base; slowed by blood < 2000 (x1/3) or < 3500 (x0.7),
     * and cholera (x1/2).
     */
    private static void regenerateStamina(PlayerStats stats) {
        // The slowest case is blood under 2000 plus cholera: 0.1 × 1/3 × 1/2 ≈ 0.0167 per tick, so
        // 0 to 100 takes 6000 ticks, or five minutes.
        if (stats.getStamina() >= MAX_STAMINA) return;

        float regenMultiplier = 1.0f;

        if (stats.getBlood() < 2000.0f) {
            regenMultiplier *= 1.0f / 3.0f;  // /3
        } else if (stats.getBlood() < 3500.0f) {
            regenMultiplier *= 0.7f;         // x0.7
        }

        if (stats.hasCholera()) {
            regenMultiplier *= 0.5f;          // /2
        }

        stats.setStamina(stats.getStamina() + BASE_REGEN_PER_TICK * regenMultiplier);
    }

    // ------------------------------------------------------------------
    // Login / respawn
    // ------------------------------------------------------------------

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CLIENT_SPRINT_STATE.put(player.m_20148_(), false);
            syncStaminaFromCapability(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Needs only the UUID, so no ServerPlayer check is made.
        CLIENT_SPRINT_STATE.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Resetting to false stops an earlier sprint report from carrying over until the
            // client sends a new one.
            CLIENT_SPRINT_STATE.put(player.m_20148_(), false);
            syncStaminaFromCapability(player);
        }
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CLIENT_SPRINT_STATE.put(player.m_20148_(), false);
            syncStaminaFromCapability(player);
        }
    }

    private static void syncStaminaFromCapability(ServerPlayer player) {
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> syncStamina(player, stats));
    }

    /**
     * Sends the current stamina value and exhaustion flag to this player only.
     */
    private static void syncStamina(ServerPlayer player, PlayerStats stats) {
        ModMessages.sendToPlayer(
            new SyncStaminaPacket(stats.getStamina(), stats.isStaminaExhausted()),
            player
        );
    }

    private StaminaEvents() {
    }
}
