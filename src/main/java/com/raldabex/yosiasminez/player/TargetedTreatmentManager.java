/*
 * Holds the rules and the per-healer state for treating another player. canApply decides whether a
 * given medical item may be used on a target right now, and a static map remembers which target
 * each healer is working on. The event handlers call start, hasTarget, getTarget and clear around
 * an item use, while getRecipient tells item code who the treatment lands on. clearBleedingEffects
 * and syncStats act on whichever player is passed in.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SyncPlayerStatsPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class TargetedTreatmentManager {
    /**
     * This is compared against squared distance, so the reach is 4 blocks. A target offset by 3 on
     * two axes sits at 9 + 9 = 18 and is refused.
     */
    private static final double MAX_DISTANCE_SQR = 16.0D;
    /**
     * Maps healer UUID to target UUID, one target per healer; start replaces any earlier target.
     */
    private static final Map<UUID, UUID> TARGETS = new HashMap<>();

    private TargetedTreatmentManager() {
    }

    public static boolean isTargetableMedicalItem(ItemStack stack) {
        // Empty stacks fail first. An item listed below that has no branch in canApply is always
        // refused there, since allowed starts false.
        if (stack.m_41619_()) {
            return false;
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
                || stack.m_150930_(ModItems.AI2.get());
    }

    public static boolean canApply(ServerPlayer healer, ServerPlayer target, ItemStack stack) {
        if (!isTargetableMedicalItem(stack)) {
            return false;
        }
        // Checks on the target's state, distance and sight run before the stats lookup.
        if (!target.m_6084_() || healer.m_20280_(target) > MAX_DISTANCE_SQR) {
            return false;
        }
        if (!healer.m_142582_(target)) {
            return false;
        }
        // AI2 has an extra gate checked on the healer, not on the target.
        if (stack.m_150930_(ModItems.AI2.get()) && healer.m_36335_().m_41519_(ModItems.AI2.get())) {
            return false;
        }

        // A one-element array is used because the lambda cannot assign a local. If the target has
        // no stats capability, it stays false and the item is refused.
        boolean[] allowed = {false};
        target.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            // Plain dressings accept only bleeding level 1, and sterile ones accept level 1 or 2,
            // so a target at level 3 is refused both groups.
            if (stack.m_150930_(ModItems.UNSTERILE_BANDAGE.get()) || stack.m_150930_(ModItems.RAG.get()) || stack.m_150930_(ModItems.DIRTY_RAG.get())) {
                allowed[0] = stats.getBleedingLevel() == 1;
            } else if (stack.m_150930_(ModItems.STERILE_BANDAGE.get()) || stack.m_150930_(ModItems.STERILE_RAG.get())) {
                allowed[0] = stats.getBleedingLevel() == 1 || stats.getBleedingLevel() == 2;
            } else if (stack.m_150930_(ModItems.HEMOSTATIC.get())) {
                allowed[0] = stats.hasBleeding();
            } else if (stack.m_150930_(ModItems.SALINE_BAG.get())) {
                // Saline is refused while one is already active on the target.
                allowed[0] = !stats.hasActiveSaline();
            } else if (stack.m_150930_(ModItems.IODINE.get()) || stack.m_150930_(ModItems.HYDROGEN_PEROXIDE.get())) {
                allowed[0] = stats.getSepsisLevel() == 1;
            } else if (stack.m_150930_(ModItems.TETRACYCLINE.get())) {
                allowed[0] = stats.getSepsisLevel() == 2 || stats.hasCholera();
            } else if (stack.m_150930_(ModItems.ACTIVATED_CHARCOAL.get())) {
                allowed[0] = stats.hasStomachOverload() && !stats.isVomiting();
            } else if (stack.m_150930_(ModItems.MULTIVITAMIN.get())) {
                allowed[0] = !stats.hasCholeraResistance();
            } else if (stack.m_150930_(ModItems.SPLINT.get())) {
                allowed[0] = stats.hasAnyFracture();
            } else if (stack.m_150930_(ModItems.MORPHINE.get())) {
                allowed[0] = true;
            } else if (stack.m_150930_(ModItems.ADRENALINE.get())) {
                allowed[0] = true;
            } else if (stack.m_150930_(ModItems.AI2.get())) {
                // AI2 qualifies on any one of four conditions, the last comparing two of the
                // target's own values.
                allowed[0] = stats.getBleedingLevel() == 1 || stats.getBleedingLevel() == 2 || stats.getSepsisLevel() == 1 || target.m_21223_() < target.m_21233_();
            }
        });

        return allowed[0];
    }

    public static void start(ServerPlayer healer, ServerPlayer target) {
        TARGETS.put(healer.m_20148_(), target.m_20148_());
    }

    public static boolean hasTarget(ServerPlayer healer) {
        return TARGETS.containsKey(healer.m_20148_());
    }

    /**
     * Returns null when there is no entry, no server, the target is not in the server's player
     * list, or canApply now fails for this stack. The map entry is left in place for the caller to
     * clear.
     */
    public static ServerPlayer getTarget(ServerPlayer healer, ItemStack stack) {
        UUID targetId = TARGETS.get(healer.m_20148_());
        if (targetId == null || healer.m_20194_() == null) {
            return null;
        }

        ServerPlayer target = healer.m_20194_().m_6846_().m_11259_(targetId);
        if (target == null || !canApply(healer, target, stack)) {
            return null;
        }

        return target;
    }

    /**
     * Without an entry, the healer treats themselves. With one, a null result means the targeted
     * use is invalid, and callers get no fallback to the healer.
     */
    public static ServerPlayer getRecipient(ServerPlayer healer, ItemStack stack) {
        if (!hasTarget(healer)) {
            return healer;
        }
        return getTarget(healer, stack);
    }

    public static void clear(ServerPlayer healer) {
        TARGETS.remove(healer.m_20148_());
    }

    /**
     * Removes all three bleeding effect levels, whichever one is present.
     */
    public static void clearBleedingEffects(ServerPlayer player) {
        player.m_21195_(ModEffects.LIGHT_BLEEDING.get());
        player.m_21195_(ModEffects.MEDIUM_BLEEDING.get());
        player.m_21195_(ModEffects.HEAVY_BLEEDING.get());
    }

    public static void syncStats(ServerPlayer player) {
        // Sends only to the given player, and nothing is sent when the capability is absent.
        player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(stats -> {
            ModMessages.sendToPlayer(new SyncPlayerStatsPacket(
                    stats.getBlood(),
                    stats.getWater(),
                    stats.getEnergy(),
                    stats.getTemperature(),
                    stats.getBleedingWounds()
            ), player);
        });
    }
}
