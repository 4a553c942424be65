/*
 * Runs on the client and lets the local player start treating another player with a medical item
 * that suits the target's effects. onEntityInteract stores the target's entity id in the shared
 * static activeTargetId, starts using the item in the hand and cancels the interaction. At the end
 * of each client tick, onClientTick drops that target once item use stops. It also stops the use
 * and drops the target when the target is gone, too far or fails m_142582_. The other public
 * methods read the same state or apply the same item rules, giving a target, its name, the held
 * stack to use and an action label.
 */
package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.player.TargetedTreatmentManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public final class ClientTargetedTreatmentEvents {
    /**
     * Holds -1 when no treatment is running and otherwise the target's entity id. Only
     * onEntityInteract sets it; onClientTick and both handlers' null-player paths reset it.
     */
    private static int activeTargetId = -1;

    private ClientTargetedTreatmentEvents() {
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Returns unless m_9236_().f_46443_ is true, so only that side of the event can write the
        // static target.
        if (!event.getEntity().m_9236_().f_46443_) {
            return;
        }
        if (!(event.getEntity() instanceof LocalPlayer healer)) {
            return;
        }
        if (!(event.getTarget() instanceof Player target)) {
            return;
        }

        ItemStack stack = event.getItemStack();
        // On an item that doesn't fit, the event is left untouched so the normal interaction goes
        // ahead.
        if (!canApplyClient(target, stack)) {
            return;
        }

        // The id is stored before m_6672_ starts the item use, so the next tick's check on m_6117_
        // already has a target to hold on to.
        activeTargetId = target.m_19879_();
        healer.m_6672_(event.getHand());
        // Cancelling with CONSUME ends handling of this interaction here instead of letting it
        // fall through to other handling.
        event.setCancellationResult(InteractionResult.CONSUME);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) {
            // With no local player, for example after leaving a world, any stale target id is
            // cleared.
            activeTargetId = -1;
            return;
        }

        if (activeTargetId < 0) {
            return;
        }

        // When m_6117_ turns false, the target is dropped without calling m_105277_.
        if (!player.m_6117_()) {
            activeTargetId = -1;
            return;
        }

        Player target = getActiveTarget(minecraft);
        // Checked every tick: a missing target, an m_20280_ value above 16.0 or a false m_142582_
        // ends the use. The id is cleared even when f_91072_ is null and m_105277_ cannot be
        // called.
        if (target == null
                || player.m_20280_(target) > 16.0
                || !player.m_142582_(target)) {
            if (minecraft.f_91072_ != null) {
                minecraft.f_91072_.m_105277_(player);
            }
            activeTargetId = -1;
        }
    }

    public static boolean isTreatingOtherPlayer() {
        return activeTargetId >= 0;
    }

    /**
     * Gives the player under the crosshair only for an entity hit on a Player other than the local
     * one. It gives null for a block or miss, for a non-player entity and when there is no local
     * player.
     */
    public static Player getLookedAtPlayer(Minecraft minecraft) {
        HitResult hitResult = minecraft.f_91077_;
        if (!(hitResult instanceof EntityHitResult entityHit)) {
            return null;
        }
        if (!(entityHit.m_82443_() instanceof Player target)) {
            return null;
        }
        return minecraft.f_91074_ != null && target != minecraft.f_91074_ ? target : null;
    }

    public static Player getActiveTarget(Minecraft minecraft) {
        // Gives null when no treatment is active, when there is no level, or when the id no longer
        // resolves to a Player.
        if (activeTargetId < 0 || minecraft.f_91073_ == null) {
            return null;
        }

        Entity entity = minecraft.f_91073_.m_6815_(activeTargetId);
        return entity instanceof Player target ? target : null;
    }

    public static String getActiveTargetName(Minecraft minecraft) {
        Player target = getActiveTarget(minecraft);
        // Falls back to the literal "напарника" when there is no resolvable target.
        return target == null ? "напарника" : target.m_7755_().getString();
    }

    /**
     * The main hand wins when both hands qualify. The off hand is tried only after the main hand
     * fails, and the empty-stack constant is returned when neither fits.
     */
    public static ItemStack getApplicableHeldStack(Player healer, Player target) {
        ItemStack mainHand = healer.m_21205_();
        if (canApplyClient(target, mainHand)) {
            return mainHand;
        }

        ItemStack offHand = healer.m_21206_();
        return canApplyClient(target, offHand) ? offHand : ItemStack.f_41583_;
    }

    public static String getTreatmentActionText(ItemStack stack) {
        if (stack.m_150930_(ModItems.UNSTERILE_BANDAGE.get())
                || stack.m_150930_(ModItems.STERILE_BANDAGE.get())
                || stack.m_150930_(ModItems.RAG.get())
                || stack.m_150930_(ModItems.DIRTY_RAG.get())
                || stack.m_150930_(ModItems.STERILE_RAG.get())) {
            return "Перевязать";
        }
        if (stack.m_150930_(ModItems.HEMOSTATIC.get())) {
            return "Остановить кровотечение у";
        }
        if (stack.m_150930_(ModItems.SALINE_BAG.get())) {
            return "Поставить физраствор";
        }
        if (stack.m_150930_(ModItems.IODINE.get()) || stack.m_150930_(ModItems.HYDROGEN_PEROXIDE.get())) {
            return "Обработать рану";
        }
        if (stack.m_150930_(ModItems.TETRACYCLINE.get())) {
            return "Дать тетрациклин";
        }
        if (stack.m_150930_(ModItems.ACTIVATED_CHARCOAL.get())) {
            return "Дать активированный уголь";
        }
        if (stack.m_150930_(ModItems.MULTIVITAMIN.get())) {
            return "Дать витамины";
        }
        if (stack.m_150930_(ModItems.SPLINT.get())) {
            return "Наложить шину";
        }
        if (stack.m_150930_(ModItems.MORPHINE.get())) {
            return "Ввести морфин";
        }
        if (stack.m_150930_(ModItems.ADRENALINE.get())) {
            return "Ввести адреналин";
        }
        if (stack.m_150930_(ModItems.AI2.get())) {
            return "Применить АИ-2 к";
        }
        // Any stack not matched above, including an empty one, gets the generic "Лечить" label.
        return "Лечить";
    }

    /**
     * The TargetedTreatmentManager gate is checked first, and then each item group needs
     * particular effects on the target. For example, a sterile bandage on a target with only
     * HEAVY_BLEEDING gives false, while hemostatic gives true.
     */
    public static boolean canApplyClient(Player target, ItemStack stack) {
        if (!TargetedTreatmentManager.isTargetableMedicalItem(stack)) {
            return false;
        }

        if (stack.m_150930_(ModItems.UNSTERILE_BANDAGE.get())
                || stack.m_150930_(ModItems.RAG.get())
                || stack.m_150930_(ModItems.DIRTY_RAG.get())) {
            return target.m_21023_(ModEffects.LIGHT_BLEEDING.get());
        }
        if (stack.m_150930_(ModItems.STERILE_BANDAGE.get())
                || stack.m_150930_(ModItems.STERILE_RAG.get())) {
            return target.m_21023_(ModEffects.LIGHT_BLEEDING.get())
                    || target.m_21023_(ModEffects.MEDIUM_BLEEDING.get());
        }
        if (stack.m_150930_(ModItems.HEMOSTATIC.get())) {
            return target.m_21023_(ModEffects.LIGHT_BLEEDING.get())
                    || target.m_21023_(ModEffects.MEDIUM_BLEEDING.get())
                    || target.m_21023_(ModEffects.HEAVY_BLEEDING.get());
        }
        if (stack.m_150930_(ModItems.IODINE.get()) || stack.m_150930_(ModItems.HYDROGEN_PEROXIDE.get())) {
            return target.m_21023_(ModEffects.SEPSIS_STAGE_ONE.get());
        }
        if (stack.m_150930_(ModItems.TETRACYCLINE.get())) {
            return target.m_21023_(ModEffects.SEPSIS_STAGE_TWO.get())
                    || target.m_21023_(ModEffects.CHOLERA.get());
        }
        if (stack.m_150930_(ModItems.ACTIVATED_CHARCOAL.get())) {
            return target.m_21023_(ModEffects.STOMACH_OVERLOAD.get());
        }
        if (stack.m_150930_(ModItems.SPLINT.get())) {
            return target.m_21023_(ModEffects.LEG_FRACTURE.get())
                    || target.m_21023_(ModEffects.ARM_FRACTURE.get());
        }
        // AI2 also qualifies with no listed effect whenever m_21223_ is below m_21233_, e.g. 15
        // against 20.
        if (stack.m_150930_(ModItems.AI2.get())) {
            return target.m_21023_(ModEffects.LIGHT_BLEEDING.get())
                    || target.m_21023_(ModEffects.MEDIUM_BLEEDING.get())
                    || target.m_21023_(ModEffects.SEPSIS_STAGE_ONE.get())
                    || target.m_21223_() < target.m_21233_();
        }
        // These four items need no effect on the target, so they pass whenever the gate passes.
        if (stack.m_150930_(ModItems.SALINE_BAG.get())
                || stack.m_150930_(ModItems.MORPHINE.get())
                || stack.m_150930_(ModItems.ADRENALINE.get())
                || stack.m_150930_(ModItems.MULTIVITAMIN.get())) {
            return true;
        }

        // An item that passes isTargetableMedicalItem but appears in no group above is still
        // refused.
        return false;
    }
}
