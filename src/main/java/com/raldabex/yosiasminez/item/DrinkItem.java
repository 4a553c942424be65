/*
 * Configurable drinks that carry energy and water amounts, an optional leftover item and up to two
 * mob effects. Each shorter constructor chains into the last one, passing null or 0 for whatever
 * it omits. On a finished use by a ServerPlayer, the stats capability is raised, the effects are
 * applied and the new stats are sent to the client. After that, the held stack is shrunk and, if a
 * leftover is configured, a new stack of that item is returned in its place.
 */
package com.raldabex.yosiasminez.item;

import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncPlayerStatsPacket;
import com.raldabex.yosiasminez.player.PlayerStatsProvider;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class DrinkItem extends Item {
    private final float energyRestore;
    private final float waterRestore;
    /**
     * Read only when a drink is finished; null means nothing is left behind and the shrunk stack
     * itself is returned.
     */
    private final Supplier<? extends Item> remainingItem;
    /**
     * Either effect may be null, in which case its duration and amplifier fields are ignored.
     */
    private final MobEffect effectOne;
    private final MobEffect effectTwo;
    private final int effectOneDuration;
    private final int effectOneAmplifier;
    private final int effectTwoDuration;
    private final int effectTwoAmplifier;

    public DrinkItem(Properties properties, float energyRestore, float waterRestore) {
        this(properties, energyRestore, waterRestore, null, null, 0, 0, null, 0, 0);
    }

    /** Minuman yang bisa meninggalkan botol kosong saat dihabiskan. */
    public DrinkItem(Properties properties, float energyRestore, float waterRestore, boolean returnsEmptyWaterBottle) {
        // The lambda delays ModItems.WATER_BOTTLE_EMPTY.get() until a drink is finished; false
        // gives a null supplier, the same as the two-amount constructor.
        this(properties, energyRestore, waterRestore, returnsEmptyWaterBottle ? () -> ModItems.WATER_BOTTLE_EMPTY.get() : null, null, 0, 0, null, 0, 0);
    }

    public DrinkItem(Properties properties, float energyRestore, float waterRestore, Supplier<? extends Item> remainingItem) {
        this(properties, energyRestore, waterRestore, remainingItem, null, 0, 0, null, 0, 0);
    }

    public DrinkItem(Properties properties, float energyRestore, float waterRestore, boolean returnsEmptyWaterBottle,
                     MobEffect effectOne, int effectOneDuration, int effectOneAmplifier,
                     MobEffect effectTwo, int effectTwoDuration, int effectTwoAmplifier) {
        this(properties, energyRestore, waterRestore, returnsEmptyWaterBottle ? () -> ModItems.WATER_BOTTLE_EMPTY.get() : null,
                effectOne, effectOneDuration, effectOneAmplifier,
                effectTwo, effectTwoDuration, effectTwoAmplifier);
    }

    public DrinkItem(Properties properties, float energyRestore, float waterRestore,
                     Supplier<? extends Item> remainingItem, MobEffect effectOne,
                     int effectOneDuration, int effectOneAmplifier,
                     MobEffect effectTwo, int effectTwoDuration,
                     int effectTwoAmplifier) {
        super(properties);
        this.energyRestore = energyRestore;
        this.waterRestore = waterRestore;
        this.remainingItem = remainingItem;
        this.effectOne = effectOne;
        this.effectOneDuration = effectOneDuration;
        this.effectOneAmplifier = effectOneAmplifier;
        this.effectTwo = effectTwo;
        this.effectTwoDuration = effectTwoDuration;
        this.effectTwoAmplifier = effectTwoAmplifier;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Use always starts here, with no check of the player's stats, unlike the canteen and
        // medical items.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level world, LivingEntity entity) {
        if (entity instanceof Player player) {
            // Stat changes, effects and the sync packet need a ServerPlayer and a false
            // world.f_46443_; the shrinking below runs for any Player.
            if (!world.f_46443_ && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
                    // The return skips both the restore and the sync packet, since no stat changed
                    // in this branch; the only effect is MobEffects.f_19614_ with duration 100 and
                    // amplifier 0.
                    if (stats.hasCholera()) {
                        // Saat kolera, minuman tidak memulihkan stat dan hanya memberi efek.
                        serverPlayer.m_7292_(new MobEffectInstance(
                                MobEffects.f_19614_,
                                100,
                                0,
                                false,
                                false,
                                true
                        ));
                        return;
                    }
                    stats.setEnergy(stats.getEnergy() + energyRestore);
                    stats.setWater(stats.getWater() + waterRestore);

                    // Exposure depends on the stack's item rather than on any constructor setting,
                    // so only DIRTY_WATER_BOTTLE triggers it.
                    if (stack.m_150930_(ModItems.DIRTY_WATER_BOTTLE.get())) {
                        stats.exposeToCholera();
                    }

                    // Each effect is applied with the duration and amplifier given at
                    // construction; with the plain constructors both effects are null and nothing
                    // is applied.
                    if (effectOne != null) {
                        serverPlayer.m_7292_(new MobEffectInstance(effectOne, effectOneDuration, effectOneAmplifier,
                                false, false, true));
                    }

                    if (effectTwo != null) {
                        serverPlayer.m_7292_(new MobEffectInstance(effectTwo, effectTwoDuration, effectTwoAmplifier,
                                false, false, true));
                    }
                    // Sent once after every change, so a single packet carries both the new water
                    // and the new energy.
                    ModMessages.sendToPlayer(new SyncPlayerStatsPacket(
                            stats.getBlood(),
                            stats.getWater(),
                            stats.getEnergy(),
                            stats.getTemperature(),
                            stats.getBleedingWounds()
                    ), serverPlayer);
                });
            }

            // With this flag set, the stack is neither shrunk nor swapped for the leftover item,
            // although the stats were already raised.
            if (player.m_150110_().f_35937_) {
                return stack;
            }

            // The stack is reduced by one before any leftover is built; with no leftover
            // configured, the reduced stack is what gets returned.
            stack.m_41774_(1);
            if (remainingItem != null) {
                return new ItemStack(remainingItem.get());
            }
            return stack;
        }
        return stack;
    }
}
