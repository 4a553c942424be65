/*
 * Implements leg and arm fractures for server players, stored in the PlayerStats capability. A
 * fall of 9 or more sets a leg fracture, and 10 or more may add an arm fracture, with bleeding
 * raised and a sound on a new fracture. While a leg fracture lasts, the tick handler keeps the
 * player in the SWIMMING pose and applies MobEffects.f_19597_ unless morphine is active, and jumps
 * lose upward motion. An arm fracture cancels attacks and interactions unless the held stack is
 * empty or on the medical list. applyFractureIcons keeps status icons matching the stats.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.sound.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public class FractureEvents {

    @SubscribeEvent
    public static void onPlayerFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Every server player's fall damage multiplier is halved, including falls too short to
        // fracture.
        event.setDamageMultiplier(event.getDamageMultiplier() * 0.5f);

        float fallDistance = event.getDistance();
        if (fallDistance < 9f) {
            return;
        }

        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            // These snapshots let the sound play only when a fracture is new.
            boolean hadLegFractureBefore = stats.hasLegFracture();
            boolean hadArmFractureBefore = stats.hasArmFracture();

            stats.setLegFracture(true);
            int prev = stats.getBleedingLevel();
            // Bleeding is raised to 2 only if it was lower, and the wound is registered on a
            // randomly chosen leg along with the previous level.
            if (prev < 2) {
                stats.setBleedingLevel(2);
                BodyPart sourceLimb = player.m_217043_().m_188499_()
                    ? BodyPart.LEFT_LEG
                    : BodyPart.RIGHT_LEG;
                stats.registerBleedingWound(sourceLimb, prev);
            }

            // At 9.5 only the leg fractures. At 12, the arm also fractures when m_188501_() is
            // below 0.5.
            if (fallDistance >= 10f) {
                if (player.m_217043_().m_188501_() < 0.5f) {
                    stats.setArmFracture(true);
                    if (stats.getBleedingLevel() < 2) {
                        int prevArm = stats.getBleedingLevel();
                        stats.setBleedingLevel(2);
                        stats.registerBleedingWound(BodyPart.LEFT_ARM, prevArm);
                    }
                }
            }

            // For example, a player who already had a leg fracture and now gains an arm fracture
            // hears the sound, while one who already had the leg fracture and falls 9.5 does not.
            boolean fractureTypeChanged =
                !hadLegFractureBefore ||
                (!hadArmFractureBefore && stats.hasArmFracture());

            if (fractureTypeChanged) {
                player.m_284548_().m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    ModSounds.FRACTURE,
                    SoundSource.PLAYERS,
                    1.0f,
                    0.95f + player.m_217043_().m_188501_() * 0.1f
                );
            }

            forceCrawlingPose(player);
            applyFractureIcons(player, stats);
        });
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        if (player.m_9236_().f_46443_) {
            return;
        }

        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            boolean hasLegFracture = stats.hasLegFracture();

            if (hasLegFracture) {
                forceCrawlingPose(player);

                if (player.m_20142_()) {
                    player.m_6858_(false);
                }

                if (stats.hasActiveMorphine()) {
                    player.m_21195_(MobEffects.f_19597_);
                } else {
                    // Amplifier 2 with duration 40 and all display flags false. It is reapplied on
                    // every END-phase tick while the leg fracture lasts.
                    player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19597_,
                        40,
                        2,
                        false,
                        false,
                        false
                    ));
                }
            }

            // Icons last 40 ticks and are refreshed when f_19797_ is divisible by 20.
            if (player.f_19797_ % 20 == 0) {
                applyFractureIcons(player, stats);
            }
        });
    }

    @SubscribeEvent
    public static void onPlayerJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            if (!stats.hasLegFracture()) {
                return;
            }

            var motion = player.m_20184_();
            // Math.min keeps any downward velocity and clears upward velocity, while horizontal
            // components are kept.
            player.m_20334_(motion.f_82479_, Math.min(0.0d, motion.f_82480_), motion.f_82481_);
            player.f_19864_ = true;
        });
    }

    /**
     * Sets the pose only when it differs, so calling this every tick does not rerun m_6210_
     * needlessly.
     */
    private static void forceCrawlingPose(ServerPlayer player) {
        if (player.m_20089_() != Pose.SWIMMING) {
            player.m_20124_(Pose.SWIMMING);
            player.m_6210_();
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Attacks and block left-clicks are checked against the m_21205_() stack, while
        // right-click handlers use the event's own stack.
        if (hasArmFractureAndInvalidItem(player, player.m_21205_())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (hasArmFractureAndInvalidItem(player, player.m_21205_())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (hasArmFractureAndInvalidItem(player, event.getItemStack())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (hasArmFractureAndInvalidItem(player, event.getItemStack())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (hasArmFractureAndInvalidItem(player, event.getItemStack())) {
            event.setCanceled(true);
        }
    }

    /**
     * A one-element array lets the lambda set the result. If the capability is absent, ifPresent
     * does nothing and the result stays false, so nothing is blocked.
     */
    private static boolean hasArmFractureAndInvalidItem(ServerPlayer player, ItemStack heldItem) {
        boolean[] blocked = new boolean[]{false};

        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            if (!stats.hasArmFracture()) {
                blocked[0] = false;
                return;
            }

            blocked[0] = !isMedicalItem(heldItem);
        });

        return blocked[0];
    }

    /**
     * An empty stack counts as medical, so an empty hand is never blocked. Otherwise, the stack
     * must match one of the 17 listed items.
     */
    private static boolean isMedicalItem(ItemStack stack) {
        if (stack.m_41619_()) {
            return true;
        }

        return stack.m_150930_(ModItems.UNSTERILE_BANDAGE.get())
            || stack.m_150930_(ModItems.STERILE_BANDAGE.get())
            || stack.m_150930_(ModItems.HEMOSTATIC.get())
            || stack.m_150930_(ModItems.SALINE_BAG.get())
            || stack.m_150930_(ModItems.RAG.get())
            || stack.m_150930_(ModItems.DIRTY_RAG.get())
            || stack.m_150930_(ModItems.STERILE_RAG.get())
            || stack.m_150930_(ModItems.IODINE.get())
            || stack.m_150930_(ModItems.HYDROGEN_PEROXIDE.get())
            || stack.m_150930_(ModItems.TETRACYCLINE.get())
            || stack.m_150930_(ModItems.ACTIVATED_CHARCOAL.get())
            || stack.m_150930_(ModItems.MULTIVITAMIN.get())
            || stack.m_150930_(ModItems.SPLINT.get())
            || stack.m_150930_(ModItems.MORPHINE.get())
            || stack.m_150930_(ModItems.ADRENALINE.get())
            || stack.m_150930_(ModItems.AI2.get())
            || stack.m_150930_(ModItems.SEWING_KIT.get());
    }

    /**
     * Both icons are removed first and then re-added only for fractures still set, so a cleared
     * fracture's icon disappears on the next call from the fall or tick handler.
     */
    public static void applyFractureIcons(ServerPlayer player, PlayerStats stats) {
        player.m_21195_(ModEffects.LEG_FRACTURE.get());
        player.m_21195_(ModEffects.ARM_FRACTURE.get());

        if (stats.hasLegFracture()) {
            // 40 ticks with amplifier 0. The flags hide particles but keep the icon.
            player.m_7292_(new MobEffectInstance(
                ModEffects.LEG_FRACTURE.get(),
                40,
                0,
                false,
                false,
                true
            ));
        }

        if (stats.hasArmFracture()) {
            player.m_7292_(new MobEffectInstance(
                ModEffects.ARM_FRACTURE.get(),
                40,
                0,
                false,
                false,
                true
            ));
        }
    }
}
