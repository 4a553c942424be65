/*
 * Server-side eating and drinking rules that track how much a player has taken in recently and
 * punish overeating. Finishing a tracked item, or calling registerExternalConsumption, adds its
 * positive energy and water to stomach counters, which a 60-second window clears. Reaching 2000 in
 * either counter starts a 360-second overload. Further intake during an overload, or any intake
 * while cholera is present, starts vomiting instead. The player tick runs vomiting every tick and
 * the window and overload countdowns once per 20 ticks, with all state kept in PlayerStats.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncPlayerStatsPacket;
import com.raldabex.yosiasminez.particle.ModParticles;
import com.raldabex.yosiasminez.sound.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class SatietyEvents {
    /**
     * Compared with >= against the summed stomach energy or water. For example, canned beef (1200)
     * then canned beans (800) within one window reaches exactly 2000 energy and overloads.
     */
    private static final float STOMACH_LIMIT = 2_000.0f;
    /**
     * Seconds after the last intake before the stomach counters reset. Each new intake restarts
     * the window at this full value.
     */
    private static final int INTAKE_WINDOW_SECONDS = 60;
    /**
     * Overload length in seconds. The matching effect lasts this times 20, which is 7200 ticks.
     */
    private static final int OVERLOAD_SECONDS = 360;
    /**
     * Counted in ticks, not seconds, because tickVomiting decrements once per player tick. That is
     * about five seconds at 20 ticks per second.
     */
    private static final int VOMITING_TICKS = 100;
    /**
     * Subtracted once from both energy and water when the vomiting countdown ends.
     */
    private static final float VOMIT_PENALTY = 800.0f;

    /**
     * Only server players and items that getIntake recognises go any further.
     */
    @SubscribeEvent
    public static void onItemUseFinished(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack stack = event.getItem();
        Intake intake = getIntake(stack);
        if (intake == null) {
            return;
        }

        // An open can leaves an empty can as the result stack, unless the ability flag checked
        // here is set.
        if (isOpenCan(stack) && !player.m_150110_().f_35937_) {
            event.setResultStack(new ItemStack(ModItems.EMPTY_CAN.get()));
        }

        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            // Read before this intake is counted, so an item that itself starts an overload does
            // not also cause vomiting. Only a player who was already overloaded vomits here.
            boolean wasOverloaded = stats.hasStomachOverload();

            // Only entries flagged true in getIntake change energy and water directly, and not
            // while cholera is present. Negative amounts, such as -50 water, are applied as they
            // are here.
            if (intake.restoreStatsHere() && !stats.hasCholera()) {
                stats.setEnergy(stats.getEnergy() + intake.energy());
                stats.setWater(stats.getWater() + intake.water());
            }

            // An overload ends the handler early. The direct stat change above may already have
            // happened, but the stomach counters do not grow, and vomiting starts unless it is
            // already running.
            if (wasOverloaded) {
                if (!stats.isVomiting()) {
                    startVomiting(player, stats);
                }
                syncStats(player);
                return;
            }

            // With cholera, one vanilla effect is removed and vomiting is forced instead of
            // counting the intake.
            if (stats.hasCholera()) {
                player.m_21195_(MobEffects.f_19614_);
                if (!stats.isVomiting()) {
                    startVomiting(player, stats);
                }
                syncStats(player);
                return;
            }

            // Normal path: add the intake to the stomach counters, which can itself start an
            // overload.
            registerIntake(player, stats, intake.energy(), intake.water());
            syncStats(player);
        });
    }

    /**
     * Cancels the start of eating or drinking any tracked item while vomiting. Items getIntake
     * does not know are never blocked.
     */
    @SubscribeEvent
    public static void onItemUseStart(LivingEntityUseItemEvent.Start event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || getIntake(event.getItem()) == null) {
            return;
        }

        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            if (stats.isVomiting()) {
                event.setCanceled(true);
            }
        });
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.m_9236_().f_46443_) {
            return;
        }

        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            // Vomiting advances every tick, ahead of the once-per-second gate below.
            if (stats.isVomiting()) {
                tickVomiting(player, stats);
            }

            // The rest runs only on every 20th tick, so the window and overload counters are
            // measured in seconds.
            if (player.f_19797_ % 20 != 0) {
                return;
            }

            tickIntakeWindow(stats);
            tickOverload(player, stats);
        });
    }

    /**
     * Handles intake that does not come from finishing a tracked item. It follows the same
     * overload and cholera rules but never changes energy or water directly, and it sends no sync
     * itself, leaving that to the caller.
     */
    public static void registerExternalConsumption(ServerPlayer player, float energy, float water) {
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            if (stats.hasStomachOverload()) {
                if (!stats.isVomiting()) {
                    startVomiting(player, stats);
                }
                return;
            }

            if (stats.hasCholera()) {
                player.m_21195_(MobEffects.f_19614_);
                if (!stats.isVomiting()) {
                    startVomiting(player, stats);
                }
                return;
            }

            registerIntake(player, stats, energy, water);
        });
    }

    /**
     * Negative parts count as zero. A dirty water bottle (-100 energy, 500 water) adds only 500
     * water. An intake with nothing positive neither changes the counters nor restarts the window.
     */
    private static void registerIntake(ServerPlayer player, PlayerStats stats, float energy, float water) {
        float positiveEnergy = Math.max(0.0f, energy);
        float positiveWater = Math.max(0.0f, water);
        if (positiveEnergy <= 0.0f && positiveWater <= 0.0f) {
            return;
        }

        stats.setStomachEnergy(stats.getStomachEnergy() + positiveEnergy);
        stats.setStomachWater(stats.getStomachWater() + positiveWater);
        stats.setStomachWindowSecondsRemaining(INTAKE_WINDOW_SECONDS);

        // Checked after adding, so the item that crosses 2000 starts the overload but does not
        // make the player vomit.
        if (stats.getStomachEnergy() >= STOMACH_LIMIT || stats.getStomachWater() >= STOMACH_LIMIT) {
            startOverload(player, stats);
        }
    }

    /**
     * Starts the overload countdown and closes the intake window. The existing effect is removed
     * first so that the new full-length instance replaces any time left on the old one.
     */
    private static void startOverload(ServerPlayer player, PlayerStats stats) {
        stats.setStomachOverloadSecondsRemaining(OVERLOAD_SECONDS);
        stats.setStomachWindowSecondsRemaining(0);
        player.m_21195_(ModEffects.STOMACH_OVERLOAD.get());
        player.m_7292_(new MobEffectInstance(ModEffects.STOMACH_OVERLOAD.get(), OVERLOAD_SECONDS * 20, 0, false, false, true));
    }

    /**
     * Sets the 100-tick countdown and plays the vomiting sound at the player, with pitch 0.95 plus
     * a random part scaled by 0.1. It then swaps the vomiting effect for a fresh instance.
     */
    private static void startVomiting(ServerPlayer player, PlayerStats stats) {
        stats.setVomitingTicksRemaining(VOMITING_TICKS);
        player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.VOMITING, SoundSource.PLAYERS, 1.0f, 0.95f + player.m_217043_().m_188501_() * 0.1f);
        player.m_21195_(ModEffects.VOMITING.get());
        player.m_7292_(new MobEffectInstance(ModEffects.VOMITING.get(), VOMITING_TICKS, 0, false, false, false));
    }

    /**
     * The window pauses while overloaded, and startOverload also zeroes it. When the window
     * reaches zero, both counters are cleared. For example, after eating 1200 energy and waiting
     * 60 seconds, a following 800 no longer overloads.
     */
    private static void tickIntakeWindow(PlayerStats stats) {
        if (stats.hasStomachOverload() || stats.getStomachWindowSecondsRemaining() <= 0) {
            return;
        }

        stats.setStomachWindowSecondsRemaining(stats.getStomachWindowSecondsRemaining() - 1);
        if (stats.getStomachWindowSecondsRemaining() <= 0) {
            stats.setStomachEnergy(0.0f);
            stats.setStomachWater(0.0f);
        }
    }

    /**
     * Removes one second per call, and at zero clears the stomach state and the effect. Otherwise,
     * if the effect has gone missing, it is re-added with the remaining seconds converted to
     * ticks; 100 seconds left gives 2000 ticks.
     */
    private static void tickOverload(ServerPlayer player, PlayerStats stats) {
        if (!stats.hasStomachOverload()) {
            return;
        }

        stats.setStomachOverloadSecondsRemaining(stats.getStomachOverloadSecondsRemaining() - 1);
        if (stats.getStomachOverloadSecondsRemaining() <= 0) {
            stats.clearStomachState();
            player.m_21195_(ModEffects.STOMACH_OVERLOAD.get());
            return;
        }

        if (!player.m_21023_(ModEffects.STOMACH_OVERLOAD.get())) {
            player.m_7292_(new MobEffectInstance(ModEffects.STOMACH_OVERLOAD.get(), stats.getStomachOverloadSecondsRemaining() * 20, 0, false, false, true));
        }
    }

    private static void tickVomiting(ServerPlayer player, PlayerStats stats) {
        // Keep the player crouched and stop horizontal movement while vomiting
        player.m_6858_(false);
        player.m_20260_(true);
        player.setForcedPose(Pose.CROUCHING);
        if (player.m_20089_() != Pose.CROUCHING) {
            player.m_20124_(Pose.CROUCHING);
        }
        // Keeping only min(0, y) of the vertical velocity lets the player fall but not rise or
        // jump.
        Vec3 movement = player.m_20184_();
        player.m_20334_(0.0, Math.min(0.0, movement.f_82480_), 0.0);
        player.f_19864_ = true;

        // Restores the effect with the remaining tick count if it was removed before the countdown
        // ended.
        if (!player.m_21023_(ModEffects.VOMITING.get())) {
            player.m_7292_(new MobEffectInstance(ModEffects.VOMITING.get(), stats.getVomitingTicksRemaining(), 0, false, false, false));
        }

        // Four particles every second tick, which is 200 particles over a full 100-tick episode.
        if (player.f_19797_ % 2 == 0) {
            spawnVomitParticles(player);
        }
        // Decremented after the particles, so finishVomiting runs on the call where the count
        // reaches zero, the 100th tick after startVomiting.
        stats.setVomitingTicksRemaining(stats.getVomitingTicksRemaining() - 1);

        if (stats.getVomitingTicksRemaining() > 0) {
            return;
        }

        finishVomiting(player, stats);
    }

    /**
     * The spawn point is 0.42 blocks ahead of the eye along the normalised look vector and 0.04
     * lower. Each call passes a count of 0 and, as offsets, the look direction times a speed of
     * 0.20 plus a random part up to 0.08. The vertical offset is lowered by 0.08, and small random
     * spread is added on each axis.
     */
    private static void spawnVomitParticles(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 mouthPosition = player.m_146892_()
            .m_82549_(look.m_82490_(0.42))
            .m_82520_(0.0, -0.04, 0.0);

        for (int i = 0; i < 4; i++) {
            double spreadX = (player.m_217043_().m_188500_() - 0.5) * 0.08;
            double spreadY = (player.m_217043_().m_188500_() - 0.5) * 0.05;
            double spreadZ = (player.m_217043_().m_188500_() - 0.5) * 0.08;
            double speed = 0.20 + player.m_217043_().m_188500_() * 0.08;

            level.m_8767_(
                ModParticles.VOMIT,
                mouthPosition.f_82479_,
                mouthPosition.f_82480_,
                mouthPosition.f_82481_,
                0,
                look.f_82479_ * speed + spreadX,
                look.f_82480_ * speed - 0.08 + spreadY,
                look.f_82481_ * speed + spreadZ,
                1.0
            );
        }
    }

    /**
     * Ends an episode. It applies the 800 penalty, clears the stomach, and removes the overload
     * effect as well as the vomiting effect, so vomiting also resets an overload. It then releases
     * the forced pose and picks swimming pose with a leg fracture or standing otherwise.
     */
    private static void finishVomiting(ServerPlayer player, PlayerStats stats) {
        stats.setEnergy(stats.getEnergy() - VOMIT_PENALTY);
        stats.setWater(stats.getWater() - VOMIT_PENALTY);
        stats.clearStomachState();
        player.m_21195_(ModEffects.STOMACH_OVERLOAD.get());
        player.m_21195_(ModEffects.VOMITING.get());
        player.m_20260_(false);
        player.setForcedPose(null);
        if (stats.hasLegFracture()) {
            player.m_20124_(Pose.SWIMMING);
        } else {
            player.m_20124_(Pose.STANDING);
        }
        player.m_6210_();
        syncStats(player);
    }

    /**
     * Must stay in step with the can entries of getIntake. An open can listed there but missing
     * here would be eaten without leaving an empty can.
     */
    private static boolean isOpenCan(ItemStack stack) {
        return stack.m_150930_(ModItems.CANNED_BEEF_OPEN.get())
            || stack.m_150930_(ModItems.CANNED_BEANS_OPEN.get())
            || stack.m_150930_(ModItems.CANNED_CARROTS_OPEN.get())
            || stack.m_150930_(ModItems.CANNED_CORN_OPEN.get())
            || stack.m_150930_(ModItems.CANNED_DOG_FOOD_OPEN.get())
            || stack.m_150930_(ModItems.CANNED_FRUIT_OPEN.get())
            || stack.m_150930_(ModItems.CANNED_TUNA_OPEN.get())
            || stack.m_150930_(ModItems.CANNED_SARDINES_OPEN.get());
    }

    /**
     * Per-item energy and water table, where the first match wins and null means every handler
     * ignores the item. The third value decides whether onItemUseFinished applies the amounts to
     * the stats directly.
     */
    private static Intake getIntake(ItemStack stack) {
        if (stack.m_150930_(Items.f_42410_)) {
            return new Intake(125.0f, 93.0f, true);
        }
        if (stack.m_150930_(Items.f_42780_)) {
            return new Intake(75.0f, 56.0f, true);
        }
        if (stack.m_150930_(Items.f_42619_)) {
            return new Intake(150.0f, 75.0f, true);
        }
        if (stack.m_150930_(Items.f_42620_)) {
            return new Intake(10.0f, 25.0f, true);
        }
        if (stack.m_150930_(Items.f_42674_)) {
            return new Intake(500.0f, 10.0f, true);
        }
        if (stack.m_150930_(Items.f_42406_)) {
            return new Intake(200.0f, -50.0f, true);
        }
        if (stack.m_150930_(Items.f_42732_)) {
            return new Intake(150.0f, 150.0f, true);
        }
        if (stack.m_150930_(ModItems.CANNED_BEEF_OPEN.get())) {
            return new Intake(1_200.0f, 200.0f, true);
        }
        if (stack.m_150930_(ModItems.CANNED_BEANS_OPEN.get())) {
            return new Intake(800.0f, 100.0f, true);
        }
        if (stack.m_150930_(ModItems.CANNED_CARROTS_OPEN.get())) {
            return new Intake(600.0f, 131.0f, true);
        }
        if (stack.m_150930_(ModItems.CANNED_CORN_OPEN.get())) {
            return new Intake(500.0f, 200.0f, true);
        }
        if (stack.m_150930_(ModItems.CANNED_DOG_FOOD_OPEN.get())) {
            return new Intake(250.0f, 250.0f, true);
        }
        if (stack.m_150930_(ModItems.CANNED_FRUIT_OPEN.get())) {
            return new Intake(600.0f, 400.0f, true);
        }
        if (stack.m_150930_(ModItems.CANNED_TUNA_OPEN.get())) {
            return new Intake(375.0f, 250.0f, true);
        }
        if (stack.m_150930_(ModItems.CANNED_SARDINES_OPEN.get())) {
            return new Intake(250.0f, 100.0f, true);
        }
        if (stack.m_150930_(ModItems.BEER.get())) {
            return new Intake(100.0f, 440.0f, false);
        }
        if (stack.m_150930_(ModItems.COLA.get())) {
            return new Intake(100.0f, 440.0f, false);
        }
        if (stack.m_150930_(ModItems.PEACH_JUICE.get())) {
            return new Intake(100.0f, 700.0f, false);
        }
        if (stack.m_150930_(ModItems.ENERGY_DRINK.get())) {
            return new Intake(50.0f, 330.0f, false);
        }
        if (stack.m_150930_(ModItems.FANTA_ORANGE_SODA.get())) {
            return new Intake(14.0f, 88.0f, false);
        }
        if (stack.m_150930_(ModItems.PEPSI.get())) {
            return new Intake(100.0f, 440.0f, false);
        }
        if (stack.m_150930_(ModItems.VODKA.get())) {
            return new Intake(150.0f, 100.0f, false);
        }
        if (stack.m_150930_(ModItems.WHISKEY.get())) {
            return new Intake(150.0f, 100.0f, false);
        }
        if (stack.m_150930_(ModItems.WATER_BOTTLE.get())) {
            return new Intake(0.0f, 1_000.0f, false);
        }
        if (stack.m_150930_(ModItems.DIRTY_WATER_BOTTLE.get())) {
            return new Intake(-100.0f, 500.0f, false);
        }
        if (stack.m_150930_(ModItems.CANTEEN_CLEAN.get())) {
            return new Intake(0.0f, 550.0f, false);
        }
        if (stack.m_150930_(ModItems.CANTEEN_DIRTY.get())) {
            return new Intake(0.0f, 550.0f, false);
        }
        return null;
    }

    /**
     * Re-reads the capability and sends blood, water, energy, temperature and bleeding wounds. The
     * stomach and vomiting counters are not part of this packet.
     */
    private static void syncStats(ServerPlayer player) {
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> ModMessages.sendToPlayer(
            new SyncPlayerStatsPacket(stats.getBlood(), stats.getWater(), stats.getEnergy(), stats.getTemperature(), stats.getBleedingWounds()),
            player
        ));
    }

    private SatietyEvents() {
    }

    /**
     * Amounts may be negative. registerIntake drops negative parts, while the direct stat change
     * in onItemUseFinished applies them.
     */
    private record Intake(float energy, float water, boolean restoreStatsHere) {
    }
}
