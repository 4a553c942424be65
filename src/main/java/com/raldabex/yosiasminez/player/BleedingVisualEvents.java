/*
 * Emits server-side blood-drop particles from bleeding players, at an interval set by their
 * bleeding level. The player's stats capability supplies the level, the primary and optional
 * secondary wound sources and the leg-fracture flag. onPlayerTick picks the interval and the drop
 * count from the level. getBleedingPosition turns each source into a world point around the
 * player, and spawnBloodDrops sends the particles through the server level. Reading the stats can
 * also write them, because a missing primary source is filled in.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.particle.ModParticles;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class BleedingVisualEvents {

    private BleedingVisualEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        if (player.m_9236_().f_46443_) {
            return;
        }

        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            if (!stats.hasBleeding()) {
                return;
            }

            // TORSO is stored back into the stats, so later ticks and other readers of the
            // capability see a source from now on.
            if (!stats.hasBleedingSource()) {
                stats.setBleedingSource(BodyPart.TORSO);
            }

            // Higher levels bleed more often: level 3 every 4 ticks, level 2 every 8 and level 1
            // every 14. Any other value, including 0 or anything above 3, falls back to 20.
            int interval = switch (stats.getBleedingLevel()) {
                case 3 -> 4;
                case 2 -> 8;
                case 1 -> 14;
                default -> 20;
            };

            if (player.f_19797_ % interval != 0) {
                return;
            }

            // Level 3 starts from a base of two drops and level 2 from one, each plus a random
            // extra. Every other level emits exactly one drop.
            int dropCount = switch (stats.getBleedingLevel()) {
                case 3 -> 2 + player.m_217043_().m_188503_(2);
                case 2 -> 1 + player.m_217043_().m_188503_(2);
                case 1 -> 1;
                default -> 1;
            };

            // A leg fracture switches to the low-stance table, which uses fixed heights close to
            // the base instead of fractions of the player's height.
            boolean lowStance = stats.hasLegFracture();
            BodyPart primarySource = BodyPart.fromId(stats.getBleedingSource());
            Vec3 primaryPosition = getBleedingPosition(player, primarySource, lowStance);
            spawnBloodDrops(player, primaryPosition, dropCount);

            // Only levels 2 and above show a second wound, and it uses the same drop count as the
            // primary one.
            if (stats.getBleedingLevel() >= 2 && stats.hasBleedingSourceSecondary()) {
                BodyPart secondarySource = BodyPart.fromId(stats.getBleedingSourceSecondary());
                Vec3 secondaryPosition = getBleedingPosition(player, secondarySource, lowStance);
                spawnBloodDrops(player, secondaryPosition, dropCount);
            }
        });
    }

    /**
     * Builds a horizontal frame from f_20883_ in which right is (cos, sin) and forward is (-sin,
     * cos). At 0 degrees, for example, right points along +X and forward along +Z. Each body part
     * is a fixed offset along these axes, with the left-side parts subtracting the right axis.
     * UNKNOWN falls to the default branch, which uses the torso point.
     */
    private static Vec3 getBleedingPosition(ServerPlayer player, BodyPart bodyPart, boolean lowStance) {
        double yaw = Math.toRadians(player.f_20883_);
        double rightX = Math.cos(yaw);
        double rightZ = Math.sin(yaw);
        double forwardX = -Math.sin(yaw);
        double forwardZ = Math.cos(yaw);

        double baseX = player.m_20185_();
        double baseY = player.m_20186_();
        double baseZ = player.m_20189_();

        if (lowStance) {
            return switch (bodyPart) {
                case HEAD -> new Vec3(baseX + forwardX * 0.62, baseY + 0.22, baseZ + forwardZ * 0.62);
                case TORSO -> new Vec3(baseX + forwardX * 0.05, baseY + 0.19, baseZ + forwardZ * 0.05);
                case LEFT_ARM -> new Vec3(baseX - rightX * 0.38 + forwardX * 0.32, baseY + 0.17, baseZ - rightZ * 0.38 + forwardZ * 0.32);
                case RIGHT_ARM -> new Vec3(baseX + rightX * 0.38 + forwardX * 0.32, baseY + 0.17, baseZ + rightZ * 0.38 + forwardZ * 0.32);
                case LEFT_LEG -> new Vec3(baseX - rightX * 0.17 - forwardX * 0.48, baseY + 0.12, baseZ - rightZ * 0.17 - forwardZ * 0.48);
                case RIGHT_LEG -> new Vec3(baseX + rightX * 0.17 - forwardX * 0.48, baseY + 0.12, baseZ + rightZ * 0.17 - forwardZ * 0.48);
                default -> new Vec3(baseX + forwardX * 0.05, baseY + 0.19, baseZ + forwardZ * 0.05);
            };
        }

        // Standing heights scale with this value. For 1.8 the head point sits 1.638 above the base
        // and the torso point 1.098.
        double height = player.m_20206_();
        return switch (bodyPart) {
            case HEAD -> new Vec3(baseX + forwardX * 0.10, baseY + height * 0.91, baseZ + forwardZ * 0.10);
            case TORSO -> new Vec3(baseX + forwardX * 0.18, baseY + height * 0.61, baseZ + forwardZ * 0.18);
            case LEFT_ARM -> new Vec3(baseX - rightX * 0.47 + forwardX * 0.03, baseY + height * 0.59, baseZ - rightZ * 0.47 + forwardZ * 0.03);
            case RIGHT_ARM -> new Vec3(baseX + rightX * 0.47 + forwardX * 0.03, baseY + height * 0.59, baseZ + rightZ * 0.47 + forwardZ * 0.03);
            case LEFT_LEG -> new Vec3(baseX - rightX * 0.16, baseY + height * 0.25, baseZ - rightZ * 0.16);
            case RIGHT_LEG -> new Vec3(baseX + rightX * 0.16, baseY + height * 0.25, baseZ + rightZ * 0.16);
            default -> new Vec3(baseX + forwardX * 0.18, baseY + height * 0.61, baseZ + forwardZ * 0.18);
        };
    }

    private static void spawnBloodDrops(ServerPlayer player, Vec3 origin, int dropCount) {
        ServerLevel level = player.m_284548_();
        for (int i = 0; i < dropCount; i++) {
            // Horizontal drift is a random value minus 0.5, scaled by 0.035, so it can point
            // either way. The vertical term subtracts a scaled random value from -0.045, so every
            // drop moves downward.
            double vx = (player.m_217043_().m_188500_() - 0.5D) * 0.035D;
            double vz = (player.m_217043_().m_188500_() - 0.5D) * 0.035D;
            level.m_8767_(
                    ModParticles.BLOOD_DROP,
                    origin.f_82479_,
                    origin.f_82480_,
                    origin.f_82481_,
                    0,
                    vx,
                    -0.045D - player.m_217043_().m_188500_() * 0.035D,
                    vz,
                    1.0D
            );
        }
    }
}
