/*
 * Replaces three vanilla HUD overlays with a text readout and adds centred prompts, all drawn by
 * one handler that runs after the hotbar overlay. Stat values come from the static holders
 * ClientPlayerStats and ClientStamina, and treatment prompts come from
 * ClientTargetedTreatmentEvents. Each frame the readout, the treatment line and the use-progress
 * icon are drawn in that order on the same GuiGraphics. Each sub-method returns early on its own
 * when it has nothing to show.
 */
package com.raldabex.yosiasminez.client;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public class ClientHudEvents {

    /**
     * There are four progress stages, and renderUseProgress picks one for each quarter of the use
     * duration.
     */
    private static final ResourceLocation USE_PROGRESS_0 =
            new ResourceLocation("yosiasminez", "textures/gui/use_progress_0.png");
    private static final ResourceLocation USE_PROGRESS_1 =
            new ResourceLocation("yosiasminez", "textures/gui/use_progress_1.png");
    private static final ResourceLocation USE_PROGRESS_2 =
            new ResourceLocation("yosiasminez", "textures/gui/use_progress_2.png");
    private static final ResourceLocation USE_PROGRESS_3 =
            new ResourceLocation("yosiasminez", "textures/gui/use_progress_3.png");

    @SubscribeEvent
    public static void hideVanillaHud(RenderGuiOverlayEvent.Pre event) {
        // Cancelling these overlays in the Pre phase suppresses the health, food and experience
        // overlays entirely, which leaves their screen space to the custom readout.
        if (event.getOverlay() == VanillaGuiOverlay.PLAYER_HEALTH.type()
                || event.getOverlay() == VanillaGuiOverlay.FOOD_LEVEL.type()
                || event.getOverlay() == VanillaGuiOverlay.EXPERIENCE_BAR.type()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void renderMineZHud(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // The three renderers below dereference f_91074_ without checking it themselves, so this
        // guard covers all of them.
        if (minecraft.f_91074_ == null) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        renderStatsHud(minecraft, graphics);
        renderTargetedTreatmentText(minecraft, graphics);
        renderUseProgress(minecraft, graphics);
    }

    private static void renderStatsHud(Minecraft minecraft, GuiGraphics graphics) {
        // The readout is anchored 230 pixels left of the right edge and 70 pixels above the
        // bottom; its six lines, 10 pixels apart, fill y to y+50.
        int x = graphics.m_280182_() - 230;
        int y = graphics.m_280206_() - 70;

        // The value from m_21223_ is shown multiplied by 5, so 20 displays as 100.0.
        float health = minecraft.f_91074_.m_21223_() * 5.0F;
        int blood = Math.round(ClientPlayerStats.getBlood());
        float water = ClientPlayerStats.getWater();
        float energy = ClientPlayerStats.getEnergy();
        float temperature = ClientPlayerStats.getTemperature();
        int stamina = Math.round(ClientStamina.getStamina());

        // Locale.ROOT keeps a dot as the decimal separator whatever the client language is.
        String healthText = String.format(Locale.ROOT, "Здоровье: %.1f", health);
        String waterText = String.format(Locale.ROOT, "Вода: %.1f", water);
        String energyText = String.format(Locale.ROOT, "Энергия: %.1f", energy);
        String temperatureText = String.format(
                Locale.ROOT,
                "Температура: %.1f °C — %s",
                temperature,
                ClientPlayerStats.getTemperatureName()
        );

        graphics.m_280056_(minecraft.f_91062_, healthText, x, y, 0xFFFFFF, true);
        graphics.m_280056_(minecraft.f_91062_, "Кровь: " + blood, x, y + 10, 0xFF5555, true);
        graphics.m_280056_(minecraft.f_91062_, waterText, x, y + 20, 0x55AAFF, true);
        graphics.m_280056_(minecraft.f_91062_, energyText, x, y + 30, 0xFFCC55, true);
        graphics.m_280056_(
                minecraft.f_91062_,
                temperatureText,
                x,
                y + 40,
                ClientPlayerStats.getTemperatureColor(),
                true
        );
        graphics.m_280056_(
                minecraft.f_91062_,
                "Выносливость: " + stamina + "%",
                x,
                y + 50,
                0xFFFFFF,
                true
        );
    }

    private static void renderTargetedTreatmentText(Minecraft minecraft, GuiGraphics graphics) {
        Player target = ClientTargetedTreatmentEvents.getLookedAtPlayer(minecraft);

        String text;
        int y;

        // An active treatment of another player takes precedence. While that flag is set and the
        // m_6117_ check passes, the progress line is shown lower, at centre plus 48, even if a
        // player is also being looked at.
        if (ClientTargetedTreatmentEvents.isTreatingOtherPlayer()
                && minecraft.f_91074_.m_6117_()) {
            ItemStack stack = minecraft.f_91074_.m_21211_();
            String action = ClientTargetedTreatmentEvents.getTreatmentActionText(stack);
            String targetName = ClientTargetedTreatmentEvents.getActiveTargetName(minecraft);

            text = action + " игрока " + targetName;
            y = graphics.m_280206_() / 2 + 48;
        } else if (target != null) {
            // Without an active treatment, the prompt appears at centre plus 18 only when a player
            // is targeted and getApplicableHeldStack returns a non-empty stack.
            ItemStack stack = ClientTargetedTreatmentEvents.getApplicableHeldStack(minecraft.f_91074_, target);
            if (stack.m_41619_()) {
                return;
            }

            String action = ClientTargetedTreatmentEvents.getTreatmentActionText(stack);
            text = action + " игрока " + target.m_7755_().getString() + " — зажмите ПКМ";
            y = graphics.m_280206_() / 2 + 18;
        } else {
            return;
        }

        // Both cases centre the line by subtracting half its measured width from the screen
        // middle.
        int x = graphics.m_280182_() / 2 - minecraft.f_91062_.m_92895_(text) / 2;

        graphics.m_280056_(
                minecraft.f_91062_,
                text,
                x,
                y,
                0xFFFFFF,
                true
        );
    }

    private static void renderUseProgress(Minecraft minecraft, GuiGraphics graphics) {
        if (!minecraft.f_91074_.m_6117_()) {
            return;
        }

        ItemStack stack = minecraft.f_91074_.m_21211_();
        if (stack.m_41619_()) {
            return;
        }

        // Only items from this mod get the progress indicator
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemId == null || !itemId.m_135827_().equals("yosiasminez")) {
            return;
        }

        int totalDuration = stack.m_41779_();
        // A zero or negative duration would divide by zero below, so such items get no icon.
        if (totalDuration <= 0) {
            return;
        }

        int remainingTicks = minecraft.f_91074_.m_21212_();
        // Example: a 40-tick use with 25 ticks remaining has used 15 ticks, which gives progress
        // 0.375 and selects the second stage texture.
        int usedTicks = totalDuration - remainingTicks;
        float progress = (float) usedTicks / (float) totalDuration;
        // Clamping keeps the ratio within 0..1 if the remaining count exceeds the total or goes
        // negative.
        progress = Math.max(0.0F, Math.min(1.0F, progress));

        ResourceLocation texture;
        if (progress < 0.25F) {
            texture = USE_PROGRESS_0;
        } else if (progress < 0.50F) {
            texture = USE_PROGRESS_1;
        } else if (progress < 0.75F) {
            texture = USE_PROGRESS_2;
        } else {
            texture = USE_PROGRESS_3;
        }

        int size = 32;
        int x = graphics.m_280182_() / 2 - size / 2;
        // The 32-pixel icon is centred horizontally and shifted 25 pixels below the vertical
        // centre. Passing 32 as both the region size and the texture size draws the whole image
        // unscaled.
        int y = graphics.m_280206_() / 2 - size / 2 + 25;

        graphics.m_280163_(texture, x, y, 0.0F, 0.0F, size, size, size, size);
    }
}
