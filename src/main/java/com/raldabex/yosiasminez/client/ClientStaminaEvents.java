/*
 * At the end of each client tick, calls m_6858_(false) while exhausted and reports the effective
 * sprint state to the server with SprintStatePacket.
 */
package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.SprintStatePacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public final class ClientStaminaEvents {

    /**
     * Starts false, so a player who is not sprinting sends nothing until a resync tick comes
     * round.
     */
    private static boolean lastSentSprinting = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ == null) {
            return;
        }

        if (ClientStamina.isExhausted()) {
            minecraft.f_91074_.m_6858_(false);
        }

        // Exhaustion forces the reported state to false even when m_20142_ returns true.
        boolean sprinting = minecraft.f_91074_.m_20142_() && !ClientStamina.isExhausted();

        // Send on change, and periodically every 5 ticks as a resync
        if (sprinting != lastSentSprinting || minecraft.f_91074_.f_19797_ % 5 == 0) {
            ModMessages.sendToServer(new SprintStatePacket(sprinting));
            // lastSentSprinting is updated only when a packet goes out, so the change check
            // compares against what the server last received.
            lastSentSprinting = sprinting;
        }
    }

    private ClientStaminaEvents() {
    }
}
