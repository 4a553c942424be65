/*
 * Draws a two-line prompt below the screen centre, right after the hotbar overlay, for the
 * ItemEntity that ClientGroundItemPickupEvents.findLookedAtItem returns. The first line is the
 * stack's display name in white. The second is a fixed key hint in amber, eleven pixels lower.
 * Each line is centred horizontally on its own measured width.
 */
package com.raldabex.yosiasminez.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public final class ClientGroundItemPickupHud {
    private ClientGroundItemPickupHud() {
    }

    @SubscribeEvent
    public static void renderPickupHint(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Nothing is drawn while f_91074_ or f_91073_ is null, or while f_91080_ holds any value.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.f_91080_ != null) {
            return;
        }

        ItemEntity itemEntity = ClientGroundItemPickupEvents.findLookedAtItem(minecraft);
        if (itemEntity == null) {
            return;
        }

        ItemStack stack = itemEntity.m_32055_();
        // An ItemEntity whose stack is empty gets no prompt.
        if (stack.m_41619_()) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int centerX = graphics.m_280182_() / 2;
        // Half the scaled height plus 34 puts the name below the centre; with a height of 240 the
        // name sits at y 154 and the hint at 165.
        int y = graphics.m_280206_() / 2 + 34;

        Component name = stack.m_41786_();
        String hint = "[Shift + F] Подобрать";

        graphics.m_280614_(
                minecraft.f_91062_,
                name,
                centerX - minecraft.f_91062_.m_92852_(name) / 2,
                y,
                0xFFFFFF,
                true
        );

        graphics.m_280056_(
                minecraft.f_91062_,
                hint,
                centerX - minecraft.f_91062_.m_92895_(hint) / 2,
                y + 11,
                0xFFCC55,
                true
        );
    }
}
