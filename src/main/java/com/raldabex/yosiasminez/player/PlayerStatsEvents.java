/*
 * Drives the server-side survival simulation for players through Forge event handlers. A stats
 * capability is attached to every player. Damage events roll bleeding and fractures. A per-player
 * tick handler runs once every 20 ticks. It derives a temperature from time of day, weather, water
 * and nearby heat blocks. From that and movement it drains water and energy, advances bleeding,
 * saline, sepsis, cholera and timed treatments, and applies damage, healing and status effects.
 * After each change it calls syncStats to push blood, water, energy, temperature and wounds to the
 * client. All handlers share state through the capability and the player's persistent NBT data.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.FaceGearItem;
import com.raldabex.yosiasminez.item.HeadGearItem;
import com.raldabex.yosiasminez.item.MeleeWeaponItem;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.item.PlateCarrierItem;
import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncPlayerStatsPacket;
import com.raldabex.yosiasminez.sound.ModSounds;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public class PlayerStatsEvents {
    /**
     * Chance of raising bleeding by one level from a non-melee hit, chosen by the current level: 0
     * uses this, 1 uses MEDIUM, 2 uses HEAVY, and level 3 is the cap.
     */
    private static final float LIGHT_BLEEDING_CHANCE = 0.3f;
    private static final float MEDIUM_BLEEDING_CHANCE = 0.4f;
    private static final float HEAVY_BLEEDING_CHANCE = 0.5f;
    /**
     * Persistent-data keys. The first two record the last hit handled, for per-tick dedup; the
     * cooldown keys count down seconds between repeated condition sounds.
     */
    private static final String LAST_BLEEDING_HIT_TICK_KEY = "YosiasMineZLastBleedingHitTick";
    private static final String LAST_BLEEDING_ATTACKER_ID_KEY = "YosiasMineZLastBleedingAttackerId";
    private static final String COLD_SOUND_COOLDOWN_KEY = "YosiasMineZColdSoundCooldown";
    private static final String OVERHEAT_SOUND_COOLDOWN_KEY = "YosiasMineZOverheatSoundCooldown";
    private static final String PAIN_SOUND_COOLDOWN_KEY = "YosiasMineZPainSoundCooldown";
    private static final String SEPSIS_SOUND_COOLDOWN_KEY = "YosiasMineZSepsisSoundCooldown";

    @SubscribeEvent
    public static void attachPlayerStats(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            PlayerStatsProvider provider = new PlayerStatsProvider();
            event.addCapability(new ResourceLocation("yosiasminez", "player_stats"), provider);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Stats are copied only when the clone is not caused by death. After a death the new
        // entity keeps whatever its freshly attached capability holds.
        if (!event.isWasDeath()) {
            // The original entity's capabilities are invalidated by this point, so they must be
            // revived before they can be read. They are invalidated again once the NBT round-trip
            // copy is done.
            event.getOriginal().reviveCaps();
            event.getOriginal().getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(oldStats -> {
                event.getEntity().getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(newStats -> {
                    newStats.loadNBT(oldStats.saveNBT());
                });
            });
            event.getOriginal().invalidateCaps();
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Sets a boolean game rule to false for the whole level each time any player logs in,
            // then sends that player their current stats.
            player.m_284548_().m_46469_()
                    .m_46170_(GameRules.f_46139_)
                    .m_46246_(false, player.m_20194_());
            syncStats(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncStats(player);
        }
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncStats(player);
        }
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        // Registers "/minezstats", which sends the calling player one chat line with their blood,
        // water, energy, temperature and bleeding name read from the capability; it returns 1
        // whether or not the capability is present.
        event.getDispatcher().register(
            Commands.m_82127_("minezstats")
                .executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                        player.m_213846_(Component.m_237113_(
                            "\u041a\u0440\u043e\u0432\u044c: " + stats.getBlood()
                                + " | \u0412\u043e\u0434\u0430: " + stats.getWater()
                                + " | \u042d\u043d\u0435\u0440\u0433\u0438\u044f: " + stats.getEnergy()
                                + " | \u0422\u0435\u043c\u043f\u0435\u0440\u0430\u0442\u0443\u0440\u0430: " + stats.getTemperature()
                                + " | \u041a\u0440\u043e\u0432\u043e\u0442\u0435\u0447\u0435\u043d\u0438\u0435: "
                                + stats.getBleedingName()
                        ));
                    });
                    return 1;
                })
        );
    }

    @SubscribeEvent
    public static void onPlayerDamaged(LivingDamageEvent event) {
        // Only server players with a positive damage amount are processed. Zero or negative
        // amounts never start bleeding or fractures.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (event.getAmount() <= 0.0f) {
            return;
        }

        // A null attacker skips the dedup check and goes on to the body-part lookup. It later
        // returns at the Player/Mob check, so damage without an attacker never causes bleeding.
        Entity attacker = event.getSource().m_7639_();
        if (attacker != null && wasBleedingHitAlreadyProcessed(player, attacker)) {
            return;
        }

        // The hit location comes from DamageHitContext; UNKNOWN falls back to TORSO, so torso
        // armour applies to unlocated hits.
        BodyPart bodyPart = DamageHitContext.get(player, attacker);
        if (bodyPart == BodyPart.UNKNOWN) {
            bodyPart = BodyPart.TORSO;
        }

        // A player holding a MeleeWeaponItem takes this branch and returns at its end, so the
        // level-based chance table below never applies to such hits.
        if (attacker instanceof Player playerAttacker) {
            ItemStack heldStack = playerAttacker.m_21205_();
            if (heldStack.m_41720_() instanceof MeleeWeaponItem weapon) {
                BodyPart finalBodyPart = bodyPart;
                player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                    boolean changed = false;
                    int oldBleeding = stats.getBleedingLevel();
                    float protectedBleedingChance = applyBleedingProtection(player, finalBodyPart, weapon.getBleedingChance());
                    // The weapon's own bleeding chance is used at every level, reduced by armour.
                    // Bleeding, arm fracture and leg fracture are rolled independently, so one hit
                    // can cause all three.
                    if (oldBleeding < 3
                            && protectedBleedingChance > 0.0f
                            && player.m_217043_().m_188501_() < protectedBleedingChance) {
                        stats.setBleedingLevel(oldBleeding + 1);
                        // The wound is registered with the level before the increase, e.g. a first
                        // wound is passed 0 while the level becomes 1.
                        stats.registerBleedingWound(finalBodyPart, oldBleeding);
                        applyBleedingStatusEffect(player, stats);
                        changed = true;
                    }

                    // An arm fracture is only rolled when the hit part is an arm and no arm
                    // fracture exists yet, so repeated hits never re-trigger the sound or icons.
                    if (finalBodyPart.isArm()
                            && !stats.hasArmFracture()
                            && weapon.getArmFractureChance() > 0.0f
                            && player.m_217043_().m_188501_() < weapon.getArmFractureChance()) {
                        stats.setArmFracture(true);
                        playFractureSound(player);
                        FractureEvents.applyFractureIcons(player, stats);
                        changed = true;
                    }

                    if (finalBodyPart.isLeg()
                            && !stats.hasLegFracture()
                            && weapon.getLegFractureChance() > 0.0f
                            && player.m_217043_().m_188501_() < weapon.getLegFractureChance()) {
                        stats.setLegFracture(true);
                        playFractureSound(player);
                        FractureEvents.applyFractureIcons(player, stats);
                        changed = true;
                    }

                    // Only a hit that changed something sends a sync; a miss on every roll sends
                    // nothing.
                    if (changed) {
                        syncStats(player);
                    }
                });
                return;
            }
        }

        // The remaining path handles players without a melee weapon and mobs; any other attacker
        // type leaves stats untouched.
        if (!(attacker instanceof Player) && !(attacker instanceof Mob)) {
            return;
        }
        BodyPart finalBodyPart = bodyPart;
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            int oldLevel = stats.getBleedingLevel();
            int newLevel = oldLevel;

            // The chance grows with the current level, e.g. a player at level 1 rolls against 0.4
            // before armour; level 3 or higher maps to 0 and can never rise.
            float levelChance = switch (oldLevel) {
                case 0 -> LIGHT_BLEEDING_CHANCE;
                case 1 -> MEDIUM_BLEEDING_CHANCE;
                case 2 -> HEAVY_BLEEDING_CHANCE;
                default -> 0.0f;
            };
            float protectedChance = applyBleedingProtection(player, finalBodyPart, levelChance);
            if (oldLevel < 3
                    && protectedChance > 0.0f
                    && player.m_217043_().m_188501_() < protectedChance) {
                newLevel = oldLevel + 1;
            }

            // The wound, status effect and sync happen only when the roll raised the level.
            if (newLevel != oldLevel) {
                stats.setBleedingLevel(newLevel);
                stats.registerBleedingWound(finalBodyPart, oldLevel);
                applyBleedingStatusEffect(player, stats);
                syncStats(player);
            }
        });
    }

    /**
     * Clamps the base chance to 0..1 and then multiplies in each matching protection. Example: a
     * torso hit with base 0.4 while wearing the jacket and a plate carrier gives 0.4 × 0.95 =
     * 0.38, then × 0.5 = 0.19.
     */
    private static float applyBleedingProtection(ServerPlayer player, BodyPart bodyPart, float baseChance) {
        float chance = Math.max(0.0f, Math.min(1.0f, baseChance));
        // The jacket in the chest slot covers torso and arm hits; the pants below cover only leg
        // hits.
        if ((bodyPart == BodyPart.TORSO || bodyPart.isArm())
                && player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.DUBOK_JACKET.get())) {
            chance *= 0.95f;
        }

        if (bodyPart.isLeg() && player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.DUBOK_PANTS.get())) {
            chance *= 0.95f;
        }

        if (bodyPart == BodyPart.TORSO) {
            // The inventory stack at index 27 halves torso chance only when it holds a
            // PlateCarrierItem.
            ItemStack vest = player.m_150109_().m_8020_(27);
            if (vest.m_41720_() instanceof PlateCarrierItem) {
                chance *= 0.50f;
            }
        }

        // Head hits are reduced by the head-slot item and the inventory stack at index 31, each by
        // its own getBleedingProtection fraction. Two items of 0.3 leave 0.7 × 0.7 = 0.49 of the
        // chance.
        if (bodyPart == BodyPart.HEAD) {
            ItemStack headItem = player.m_6844_(EquipmentSlot.HEAD);
            if (headItem.m_41720_() instanceof HeadGearItem headGear) {
                chance *= (1.0f - headGear.getBleedingProtection());
            }

            ItemStack faceItem = player.m_150109_().m_8020_(31);
            if (faceItem.m_41720_() instanceof FaceGearItem faceGear) {
                chance *= (1.0f - faceGear.getBleedingProtection());
            }
        }

        // A second clamp keeps the result in 0..1 even if a protection value lies outside 0..1.
        return Math.max(0.0f, Math.min(1.0f, chance));
    }

    private static void playFractureSound(ServerPlayer player) {
        // Plays the fracture sound at the player's position for everyone nearby; the pitch varies
        // randomly between 0.95 and 1.05.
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

    // Guards against handling the same attacker's hit more than once in a single tick.
    private static boolean wasBleedingHitAlreadyProcessed(ServerPlayer player, Entity attacker) {
        // State is kept per victim as a single last tick and attacker id. A different attacker in
        // the same tick overwrites it, so only back-to-back repeats from one attacker are
        // filtered.
        CompoundTag data = player.getPersistentData();
        long currentTick = player.m_284548_().m_46467_();
        int attackerId = attacker.m_19879_();
        long lastTick = data.m_128454_(LAST_BLEEDING_HIT_TICK_KEY);
        int lastAttackerId = data.m_128451_(LAST_BLEEDING_ATTACKER_ID_KEY);

        if (lastTick == currentTick && lastAttackerId == attackerId) {
            return true;
        }

        // The hit is recorded even when no bleeding results, so a later event from that attacker
        // in the same tick is still skipped.
        data.m_128356_(LAST_BLEEDING_HIT_TICK_KEY, currentTick);
        data.m_128405_(LAST_BLEEDING_ATTACKER_ID_KEY, attackerId);
        return false;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, at the END phase, and only for server players.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (event.player.m_9236_().f_46443_) {
            return;
        }

        if (event.player instanceof ServerPlayer player) {
            // These two values are rewritten on every tick, not just the once-per-second pass.
            // They stay at 19 and 0 regardless of what happens in between.
            player.m_36324_().m_38705_(19);
            player.m_36324_().m_38717_(0.0f);
            player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                // Morphine suppression runs every tick so that effects added during the
                // once-per-second pass are removed again on the next tick.
                suppressMorphineSymptoms(player, stats);
            });

            // Everything below runs once every 20 ticks of the player's own tick counter, so every
            // "per second" rate and seconds countdown in this class counts these passes.
            if (player.f_19797_ % 20 != 0) {
                return;
            }

            player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                float movementDrain = getMovementDrain(player);
                float waterDrain = movementDrain;
                float energyDrain = movementDrain;
                // Temperature is recomputed before the drains so they use this second's value.
                // Example: sprinting at 42 degrees drains water 1.0 + 0.5 = 1.5 and energy 1.0.
                updateEnvironmentalTemperature(player, stats);
                float temperature = stats.getTemperature();

                if (temperature >= 45.0f) {
                    waterDrain += 0.9f;
                } else if (temperature >= 40.0f) {
                    waterDrain += 0.5f;
                } else if (temperature >= 35.0f) {
                    waterDrain += 0.2f;
                } else if (temperature > 25.0f) {
                    waterDrain += 0.1f;
                }

                // Cold drains energy the way heat drains water. At 0 degrees a standing player
                // loses 0.2 + 0.5 = 0.7 energy per second.
                if (temperature < -5.0f) {
                    energyDrain += 0.9f;
                } else if (temperature < 5.0f) {
                    energyDrain += 0.5f;
                } else if (temperature < 15.0f) {
                    energyDrain += 0.2f;
                } else if (temperature < 20.0f) {
                    energyDrain += 0.1f;
                }

                stats.setWater(stats.getWater() - waterDrain);
                stats.setEnergy(stats.getEnergy() - energyDrain);

                // Blood loss is applied before the death check. Blood at or below 0 deals
                // Float.MAX_VALUE damage and returns, so no later step, including the sync, runs
                // that second.
                applyBleedingBloodLoss(stats);
                if (stats.getBlood() <= 0.0f) {
                    player.m_6469_(player.m_269291_().m_287172_(), Float.MAX_VALUE);
                    return;
                }
                // Saline runs after the death check, so it cannot pull a player back from zero
                // blood.
                applySalineEffect(stats);
                applyBloodStageDebuffs(player, stats);
                applySepsis(player, stats);
                applyCholera(player, stats);

                applySurvivalDamage(player, stats);
                playPeriodicConditionSounds(player, stats);
                // The effects use 40-tick durations and are reapplied every 20 ticks, so they
                // never lapse between passes while their condition holds.
                applyHealthSlowness(player);
                applyBleedingStatusEffect(player, stats);
                applySepsisStatusEffect(player, stats);
                applyCholeraStatusEffect(player, stats);
                restoreHealth(player, stats);
                restoreBlood(player, stats);
                // The timers are decremented after their effects are applied, so the last active
                // second still heals or refills.
                applyAi2Healing(player, stats);
                tickMorphineTimer(stats);
                tickCholeraResistance(stats);
                tickWhiskeyWindow(stats);
                tickTetracyclineDoseCooldown(stats);
                syncStats(player);
            });
        }
    }

    private static void suppressMorphineSymptoms(ServerPlayer player, PlayerStats stats) {
        // While morphine is active, the same three effects that blood loss, cholera and low health
        // add are removed on every tick.
        if (!stats.hasActiveMorphine()) {
            return;
        }

        player.m_21195_(MobEffects.f_19613_);
        player.m_21195_(MobEffects.f_19597_);
        player.m_21195_(MobEffects.f_19599_);
    }

    private static void tickMorphineTimer(PlayerStats stats) {
        if (!stats.hasActiveMorphine()) {
            return;
        }

        // Counts down by one per once-per-second pass; hasActiveMorphine decides when it has run
        // out.
        stats.setMorphineSecondsRemaining(stats.getMorphineSecondsRemaining() - 1);
    }

    private static void tickWhiskeyWindow(PlayerStats stats) {
        if (!stats.hasActiveWhiskeyWindow()) {
            return;
        }

        stats.setWhiskeyWindowSecondsRemaining(stats.getWhiskeyWindowSecondsRemaining() - 1);
    }

    private static void tickTetracyclineDoseCooldown(PlayerStats stats) {
        // Called once per second, with the countdown rule kept inside PlayerStats.
        stats.tickTetracyclineDoseCooldown();
    }

    private static void updateEnvironmentalTemperature(ServerPlayer player, PlayerStats stats) {
        ServerLevel level = player.m_284548_();
        // The base comes from the time of day; rain at the player's block subtracts 7 or 4
        // depending on a level flag. Only the first matching water condition applies (12, 8 or 5),
        // then the single strongest heat source is added, plus 5 with cholera.
        float temperature = getTimeOfDayTemperature(level.m_46468_());

        BlockPos playerPos = player.m_20183_();
        if (level.m_46758_(playerPos)) {
            temperature -= level.m_46470_() ? 7.0f : 4.0f;
        }

        if (player.m_5842_()) {
            temperature -= 12.0f;
        } else if (player.m_6069_()) {
            temperature -= 8.0f;
        } else if (player.m_20069_()) {
            temperature -= 5.0f;
        }

        temperature += getNearbyHeatBonus(player);
        if (stats.hasCholera()) {
            temperature += 5.0f;
        }

        stats.setTemperature(temperature);
    }

    private static float getTimeOfDayTemperature(long worldDayTime) {
        // floorMod keeps the time in 0..23999 across many days. Example: 5000 falls in the second
        // band, giving 23 + (30 − 23) × (2000 / 4000) = 26.5.
        long time = Math.floorMod(worldDayTime, 24000L);

        if (time < 3000L) {
            return lerp(17.0f, 23.0f, time / 3000.0f);
        }
        if (time < 7000L) {
            return lerp(23.0f, 30.0f, (time - 3000L) / 4000.0f);
        }
        if (time < 11000L) {
            return lerp(30.0f, 22.0f, (time - 7000L) / 4000.0f);
        }
        if (time < 14000L) {
            return lerp(22.0f, 10.0f, (time - 11000L) / 3000.0f);
        }

        // The last band spans 14000..23999 and rises from 10 back to 17, matching the 17 that the
        // day starts from.
        return lerp(10.0f, 17.0f, (time - 14000L) / 10000.0f);
    }

    private static float getNearbyHeatBonus(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        BlockPos center = player.m_20183_();
        float strongestBonus = 0.0f;

        // Scans a 13 × 7 × 13 box (1183 block states) once per second per player. Distance is
        // measured from each block's centre to the player's exact position.
        for (int x = -6; x <= 6; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -6; z <= 6; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    Block block = state.m_60734_();
                    double dx = pos.m_123341_() + 0.5D - player.m_20185_();
                    double dy = pos.m_123342_() + 0.5D - player.m_20186_();
                    double dz = pos.m_123343_() + 0.5D - player.m_20189_();
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    float bonus = getHeatBonusForBlock(state, block, distance);
                    // Bonuses do not add up: two campfires still give only the larger single
                    // bonus.
                    strongestBonus = Math.max(strongestBonus, bonus);
                }
            }
        }

        return strongestBonus;
    }

    private static float getHeatBonusForBlock(BlockState state, Block block, double distance) {
        // A block without this property counts as lit; a block with it counts only when the
        // property is true.
        boolean lit = !state.m_61138_(BlockStateProperties.f_61443_) || state.m_61143_(BlockStateProperties.f_61443_);

        // The first pair of block types, when lit, gives 12 within 2 blocks, 8 within 4 and 4
        // within 6. Beyond that the later checks cannot match it, so it falls through to 0.
        if ((block == Blocks.f_50683_ || block == Blocks.f_50684_) && lit) {
            if (distance <= 2.0D) return 12.0f;
            if (distance <= 4.0D) return 8.0f;
            if (distance <= 6.0D) return 4.0f;
        }

        if ((block == Blocks.f_50083_ || block == Blocks.f_50084_)) {
            if (distance <= 2.0D) return 10.0f;
            if (distance <= 4.0D) return 5.0f;
        }

        // The third group counts only when lit and within 3 blocks, always giving 4.
        if ((block == Blocks.f_50094_ || block == Blocks.f_50620_ || block == Blocks.f_50619_)
                && lit && distance <= 3.0D) {
            return 4.0f;
        }

        if (block == Blocks.f_49991_) {
            if (distance <= 2.0D) return 10.0f;
            if (distance <= 4.0D) return 5.0f;
        }

        return 0.0f;
    }

    private static float lerp(float start, float end, float progress) {
        return start + (end - start) * progress;
    }

    private static float getMovementDrain(ServerPlayer player) {
        // Checked in priority order, so the first matching state sets the whole drain; an idle
        // player still loses 0.2 per second.
        if (player.m_20142_()) {
            return 1.0f;
        }
        if (player.m_6047_()) {
            return 0.5f;
        }
        // Squared horizontal speed is compared with 0.0001, meaning any horizontal speed above
        // 0.01 per tick counts as moving.
        double horizontalSpeed = player.m_20184_().f_82479_ * player.m_20184_().f_82479_
                + player.m_20184_().f_82481_ * player.m_20184_().f_82481_;
        if (horizontalSpeed > 0.0001D) {
            return 0.5f;
        }
        return 0.2f;
    }

    private static void applyBleedingBloodLoss(PlayerStats stats) {
        // The rate comes from PlayerStats from the current wounds; zero or negative rates leave
        // blood unchanged.
        float loss = stats.getBleedingBloodLossPerSecond();
        if (loss > 0.0f) {
            stats.setBlood(stats.getBlood() - loss);
        }
    }

    private static void applySalineEffect(PlayerStats stats) {
        if (!stats.hasActiveSaline()) {
            return;
        }

        // Each active second adds 8.333333 blood and 3.3333333 water, so 60 seconds give about 500
        // blood and 200 water.
        stats.setBlood(stats.getBlood() + 8.333333f);
        stats.setWater(stats.getWater() + 3.3333333f);
        stats.setSalineSecondsRemaining(stats.getSalineSecondsRemaining() - 1);
    }

    /**
     * Sums every active penalty, then deals a fifth of it as damage. Example: no water and −10
     * degrees gives (0.1 + 0.5) / 5 = 0.12 per second.
     */
    private static void applySurvivalDamage(ServerPlayer player, PlayerStats stats) {
        float healthDamage = 0.0f;

        if (stats.getWater() <= 0.0f) {
            healthDamage += 0.1f;
        }

        if (stats.getEnergy() <= 0.0f) {
            healthDamage += 0.1f;
        }

        float temperature = stats.getTemperature();

        // The cold bands are exclusive, so below −5 only 0.5 applies; the same holds for the heat
        // bands.
        if (temperature < -5.0f) {
            healthDamage += 0.5f;
        } else if (temperature <= 5.0f) {
            healthDamage += 0.05f;
        }

        if (temperature >= 45.0f) {
            healthDamage += 0.5f;
        } else if (temperature >= 40.0f) {
            healthDamage += 0.05f;
        }

        if (healthDamage > 0.0f) {
            player.m_6469_(player.m_269291_().m_269064_(), healthDamage / 5.0f);
        }
    }

    private static void playPeriodicConditionSounds(ServerPlayer player, PlayerStats stats) {
        CompoundTag data = player.getPersistentData();
        // These thresholds match those used in the drain and damage steps: cold at 5 or below,
        // overheating at 40 or above. Pain is health under 5 or blood under 3000.
        boolean cold = stats.getTemperature() <= 5.0f;
        boolean overheated = stats.getTemperature() >= 40.0f;
        boolean criticalPain = player.m_21223_() < 5.0f || stats.getBlood() < 3000.0f;
        boolean stageOneSepsis = stats.getSepsisLevel() == 1;

        tickConditionSound(player, data, COLD_SOUND_COOLDOWN_KEY, cold, 10, ModSounds.COLD, 1.0f);
        tickConditionSound(player, data, OVERHEAT_SOUND_COOLDOWN_KEY, overheated, 10, ModSounds.OVERHEAT, 1.0f);
        tickConditionSound(player, data, PAIN_SOUND_COOLDOWN_KEY, criticalPain, 30, ModSounds.PAIN, 1.0f);
        tickConditionSound(player, data, SEPSIS_SOUND_COOLDOWN_KEY, stageOneSepsis, 30, ModSounds.SEPSIS_DISCOMFORT, 1.0f);
    }

    private static void tickConditionSound(ServerPlayer player, CompoundTag data, String cooldownKey,
                                           boolean conditionActive, int intervalSeconds,
                                           SoundEvent sound, float volume) {
        // An inactive condition resets its cooldown to 0, so the sound plays at once the next time
        // the condition starts.
        if (!conditionActive) {
            data.m_128405_(cooldownKey, 0);
            return;
        }

        int cooldown = data.m_128451_(cooldownKey);
        // After playing, the cooldown is set to the interval and counted down once per pass. With
        // an interval of 10, the sound repeats every 11 seconds while the condition lasts.
        if (cooldown <= 0) {
            player.m_284548_().m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    sound,
                    SoundSource.PLAYERS,
                    volume,
                    0.95f + player.m_217043_().m_188501_() * 0.1f
            );
            data.m_128405_(cooldownKey, intervalSeconds);
            return;
        }

        data.m_128405_(cooldownKey, cooldown - 1);
    }

    private static void applyBloodStageDebuffs(ServerPlayer player, PlayerStats stats) {
        // Clears the three effects before reapplying them from the current blood level, so a rise
        // in blood lowers the debuff on the same pass.
        player.m_21195_(MobEffects.f_19613_);
        player.m_21195_(MobEffects.f_19599_);
        player.m_21195_(MobEffects.f_19597_);

        float blood = stats.getBlood();
        // Below 3000 two effects at amplifier 1; 3000..3500 one at amplifier 1; above 3500 up to
        // 4000 amplifier 0; above 4000 none.
        if (blood < 3000.0f) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 1, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false, false));
        } else if (blood <= 3500.0f) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false, false));
        } else if (blood <= 4000.0f) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, false, false, false));
        }
    }

    private static void applyBleedingStatusEffect(ServerPlayer player, PlayerStats stats) {
        // Clears all three bleeding effects and adds only the one matching the level, so only one
        // bleeding icon shows; level 0 leaves none.
        player.m_21195_(ModEffects.LIGHT_BLEEDING.get());
        player.m_21195_(ModEffects.MEDIUM_BLEEDING.get());
        player.m_21195_(ModEffects.HEAVY_BLEEDING.get());

        switch (stats.getBleedingLevel()) {
            case 1 -> player.m_7292_(new MobEffectInstance(ModEffects.LIGHT_BLEEDING.get(), 40, 0, false, false, true));
            case 2 -> player.m_7292_(new MobEffectInstance(ModEffects.MEDIUM_BLEEDING.get(), 40, 0, false, false, true));
            case 3 -> player.m_7292_(new MobEffectInstance(ModEffects.HEAVY_BLEEDING.get(), 40, 0, false, false, true));
            default -> {
            }
        }
    }

    /**
     * Shared gate for health and blood regeneration: empty water or energy, or a temperature below
     * 15 or at 35 and above, stops both.
     */
    private static boolean blocksNaturalRegeneration(PlayerStats stats) {
        float temperature = stats.getTemperature();
        return stats.getWater() <= 0.0f
                || stats.getEnergy() <= 0.0f
                || temperature < 15.0f
                || temperature >= 35.0f;
    }

    private static void restoreHealth(ServerPlayer player, PlayerStats stats) {
        if (stats.hasSepsis() || stats.hasCholera() || blocksNaturalRegeneration(stats)) {
            return;
        }

        float restoredHealth = 0.0f;

        // Example: at 22 degrees, blood 5000, and energy and water at 1200 or more, 0.05 + 0.1 +
        // 0.05 + 0.05 = 0.25, healing 0.05 health per second.
        if (stats.getTemperature() >= 20.0f && stats.getTemperature() <= 25.0f) {
            restoredHealth += 0.05f;
        }

        if (stats.getBlood() >= 5000.0f) {
            restoredHealth += 0.1f;
        } else if (stats.getBlood() > 3750.0f) {
            restoredHealth += 0.05f;
        }

        if (stats.getEnergy() >= 1200.0f) {
            restoredHealth += 0.05f;
        }

        if (stats.getWater() >= 1200.0f) {
            restoredHealth += 0.05f;
        }

        if (restoredHealth > 0.0f) {
            player.m_5634_(restoredHealth / 5.0f);
        }
    }

    private static void restoreBlood(ServerPlayer player, PlayerStats stats) {
        if (stats.hasSepsis() || stats.hasCholera() || blocksNaturalRegeneration(stats)) {
            return;
        }

        // The check happens before adding, so blood can end slightly above 5000, e.g. 4999.8 +
        // 0.65.
        if (stats.getBlood() >= 5000.0f) {
            return;
        }

        float restoredBlood = 0.0f;

        if (stats.getTemperature() >= 20.0f && stats.getTemperature() <= 25.0f) {
            restoredBlood += 0.05f;
        }

        if (stats.getEnergy() >= 1200.0f) {
            restoredBlood += 0.05f;
        }

        if (stats.getWater() >= 1200.0f) {
            restoredBlood += 0.05f;
        }

        // Full health gives the largest share. At 22 degrees with energy and water at 1200 or
        // more, 0.05 × 3 + 0.5 = 0.65 blood per second.
        if (player.m_21223_() >= player.m_21233_()) {
            restoredBlood += 0.5f;
        }

        if (restoredBlood > 0.0f) {
            stats.setBlood(stats.getBlood() + restoredBlood);
        }
    }

    private static void applyAi2Healing(ServerPlayer player, PlayerStats stats) {
        if (!stats.hasActiveAi2Healing()) {
            return;
        }

        // Heals 0.4 per second while active, independently of the regeneration gate above.
        player.m_5634_(0.4f);
        stats.setAi2HealingSecondsRemaining(stats.getAi2HealingSecondsRemaining() - 1);
    }

    private static void syncStats(ServerPlayer player) {
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            // Sends blood, water, energy, temperature and the wound list to the owning client;
            // sepsis and cholera state are not part of this packet.
            ModMessages.sendToPlayer(
                    new SyncPlayerStatsPacket(
                            stats.getBlood(),
                            stats.getWater(),
                            stats.getEnergy(),
                            stats.getTemperature(),
                            stats.getBleedingWounds()
                    ),
                    player
            );
        });
    }

    private static void applySepsis(ServerPlayer player, PlayerStats stats) {
        // The pending countdown only runs at sepsis level 0. On reaching 0 it moves to stage one
        // with 180 seconds, and that countdown starts on the next pass because of the return.
        if (stats.getSepsisLevel() == 0 && stats.getPendingSepsisSeconds() > 0) {
            stats.setPendingSepsisSeconds(stats.getPendingSepsisSeconds() - 1);
            if (stats.getPendingSepsisSeconds() <= 0) {
                stats.setSepsisLevel(1);
                stats.setSepsisStageOneSecondsRemaining(180);
            }
            return;
        }

        // Stage one lasts until its counter reaches 0 and then becomes stage two, which has no
        // automatic exit here.
        if (stats.getSepsisLevel() == 1) {
            stats.setSepsisStageOneSecondsRemaining(stats.getSepsisStageOneSecondsRemaining() - 1);
            if (stats.getSepsisStageOneSecondsRemaining() <= 0) {
                stats.setSepsisLevel(2);
            }
            return;
        }

        if (stats.getSepsisLevel() == 2) {
            // In stage two, damage of 0.2 plus a pain sound comes each time the counter reaches 0,
            // after which it restarts at 30.
            stats.setSepsisDamageSeconds(stats.getSepsisDamageSeconds() - 1);
            if (stats.getSepsisDamageSeconds() <= 0) {
                player.m_6469_(player.m_269291_().m_269425_(), 0.2f);
                player.m_284548_().m_6263_(
                        null,
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        ModSounds.PAIN,
                        SoundSource.PLAYERS,
                        0.9f,
                        0.95f + player.m_217043_().m_188501_() * 0.1f
                );
                stats.setSepsisDamageSeconds(30);
            }
        }
    }

    private static void applySepsisStatusEffect(ServerPlayer player, PlayerStats stats) {
        player.m_21195_(ModEffects.SEPSIS_STAGE_ONE.get());
        player.m_21195_(ModEffects.SEPSIS_STAGE_TWO.get());

        if (stats.getSepsisLevel() == 1) {
            player.m_7292_(new MobEffectInstance(ModEffects.SEPSIS_STAGE_ONE.get(), 40, 0, false, false, true));
        }
        if (stats.getSepsisLevel() == 2) {
            player.m_7292_(new MobEffectInstance(ModEffects.SEPSIS_STAGE_TWO.get(), 40, 0, false, false, true));
        }
    }

    private static void applyCholera(ServerPlayer player, PlayerStats stats) {
        // Unlike sepsis, there is no return after activation, so cholera's water drain and effects
        // start in the same second it activates.
        if (!stats.hasCholera() && stats.getPendingCholeraSeconds() > 0) {
            stats.setPendingCholeraSeconds(stats.getPendingCholeraSeconds() - 1);
            if (stats.getPendingCholeraSeconds() <= 0) {
                stats.activateCholera();
            }
        }

        if (!stats.hasCholera()) {
            return;
        }

        // Cholera drains 30 water per second on top of the movement and heat drain. It also adds
        // effects that applyBloodStageDebuffs, having run earlier in the pass, will not clear this
        // second.
        stats.setWater(stats.getWater() - 30.0f);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, false, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 40, 0, false, false, false));
    }

    private static void applyCholeraStatusEffect(ServerPlayer player, PlayerStats stats) {
        // Clears and reapplies the cholera effect so it disappears on the first pass after cholera
        // ends.
        player.m_21195_(ModEffects.CHOLERA.get());
        if (stats.hasCholera()) {
            player.m_7292_(new MobEffectInstance(
                    ModEffects.CHOLERA.get(),
                    40,
                    0,
                    false,
                    false,
                    true
            ));
        }
    }

    private static void tickCholeraResistance(PlayerStats stats) {
        // Counts down only while resistance is active; its expiry is decided inside PlayerStats.
        if (stats.hasCholeraResistance()) {
            stats.setCholeraResistanceSeconds(stats.getCholeraResistanceSeconds() - 1);
        }
    }

    private static void applyHealthSlowness(ServerPlayer player) {
        float health = player.m_21223_();

        // Health under 5 gives amplifier 2, under 10 amplifier 1, under 16 amplifier 0. These are
        // applied after the blood-stage effects, on top of them.
        if (health < 5.0f) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 2, false, false, false));
        } else if (health < 10.0f) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false, false));
        } else if (health < 16.0f) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, false, false, false));
        }
    }
}
