/*
 * At the end of each player tick on the client, it keeps the local player in the SWIMMING pose
 * while the LEG_FRACTURE effect is active, and calls m_6210_ after each forced change.
 */
package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.effect.ModEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public class FractureCrawlClientEvents {
    @SubscribeEvent
    public static void onClientPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        if (localPlayer == null) {
            return;
        }

        // The event fires for every player the client ticks. Only the local player is changed
        // here.
        if (event.player != localPlayer) {
            return;
        }

        if (!localPlayer.m_21023_(ModEffects.LEG_FRACTURE.get())) {
            return;
        }

        // The pose is set, and m_6210_ called, only on ticks where it differs from SWIMMING.
        if (localPlayer.m_20089_() != Pose.SWIMMING) {
            localPlayer.m_20124_(Pose.SWIMMING);
            localPlayer.m_6210_();
        }
    }
}
