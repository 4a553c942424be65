/*
 * Drives targeted treatment. Right-clicking another server player with an item that
 * TargetedTreatmentManager accepts records that player as the healer's target and starts using the
 * held item, in place of the normal interaction. At the end of each tick the target is checked
 * again, and the use stops once the healer is no longer using the item or the target fails
 * canApply. Stopping or finishing the use always clears the entry, so later uses fall back to
 * self-treatment.
 */
package com.raldabex.yosiasminez.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class TargetedTreatmentEvents {
    private TargetedTreatmentEvents() {
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer healer)) {
            return;
        }
        if (!(event.getTarget() instanceof ServerPlayer target)) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (!TargetedTreatmentManager.canApply(healer, target, stack)) {
            return;
        }

        TargetedTreatmentManager.start(healer, target);
        // start runs before the use begins, so the tick handler already finds the entry on the
        // first tick. Cancelling with CONSUME keeps the normal entity interaction from also
        // running.
        healer.m_6672_(event.getHand());
        event.setCancellationResult(InteractionResult.CONSUME);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the checks run once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayer healer)) {
            return;
        }
        if (!TargetedTreatmentManager.hasTarget(healer)) {
            return;
        }
        // The use ended without a Stop or Finish event reaching this class, so the entry is
        // dropped to keep it from redirecting a later use.
        if (!healer.m_6117_()) {
            TargetedTreatmentManager.clear(healer);
            return;
        }

        // getTarget re-runs canApply with the item in use, so stepping out of range, losing sight
        // of the target, or the target no longer needing the item ends the treatment mid-use.
        if (TargetedTreatmentManager.getTarget(healer, healer.m_21211_()) == null) {
            healer.m_21253_();
            TargetedTreatmentManager.clear(healer);
        }
    }

    @SubscribeEvent
    public static void onUseStopped(LivingEntityUseItemEvent.Stop event) {
        if (event.getEntity() instanceof ServerPlayer healer) {
            TargetedTreatmentManager.clear(healer);
        }
    }

    @SubscribeEvent
    public static void onUseFinished(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity() instanceof ServerPlayer healer) {
            TargetedTreatmentManager.clear(healer);
        }
    }
}
