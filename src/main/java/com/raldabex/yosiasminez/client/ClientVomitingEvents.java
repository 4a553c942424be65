/*
 * At the end of each client tick, forces a crouching pose on every player in the level who has the
 * VOMITING effect. For the local player it also zeroes movement input, sets the input flags and
 * removes horizontal and upward velocity. localVomitingLastTick records whether the local player
 * was held last tick, so the forced crouch is released once, on the first tick after the effect is
 * gone.
 */
package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.effect.ModEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public final class ClientVomitingEvents {
    /**
     * True only if the local player had VOMITING on the last processed tick; reset whenever there
     * is no level or no local player.
     */
    private static boolean localVomitingLastTick = false;

    private ClientVomitingEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            localVomitingLastTick = false;
            return;
        }

        // Other players get the pose only, and lose a forced crouch once the effect is gone. The
        // local player's release is handled below.
        for (Player player : minecraft.f_91073_.m_6907_()) {
            if (!player.m_21023_(ModEffects.VOMITING.get())) {
                // Other players lose any forced crouch on a tick without the effect, with no
                // last-tick check, so a crouch forced on them by other code is cleared as well.
                if (player != minecraft.f_91074_ && player.getForcedPose() == Pose.CROUCHING) {
                    player.setForcedPose(null);
                }
                continue;
            }

            // Both the forced pose and the current pose are set, so the crouch applies on this
            // tick rather than waiting for the next pose update.
            player.setForcedPose(Pose.CROUCHING);
            player.m_20124_(Pose.CROUCHING);
            player.m_6858_(false);
        }

        LocalPlayer player = minecraft.f_91074_;
        if (player == null) {
            localVomitingLastTick = false;
            return;
        }

        boolean vomiting = player.m_21023_(ModEffects.VOMITING.get());
        if (!vomiting) {
            // The local release runs only on the tick the effect ends and only if the forced pose
            // is still CROUCHING; m_6210_ follows the clearing.
            if (localVomitingLastTick && player.getForcedPose() == Pose.CROUCHING) {
                player.setForcedPose(null);
                player.m_6210_();
            }
            localVomitingLastTick = false;
            return;
        }

        localVomitingLastTick = true;
        // These input fields are rewritten on every tick the effect lasts.
        player.f_108618_.f_108566_ = 0.0F;
        player.f_108618_.f_108567_ = 0.0F;
        player.f_108618_.f_108572_ = false;
        player.f_108618_.f_108573_ = true;
        player.m_20260_(true);
        player.m_6858_(false);
        player.setForcedPose(Pose.CROUCHING);
        player.m_20124_(Pose.CROUCHING);
        // Math.min keeps falling but blocks rising: a vertical speed of 0.42 becomes 0.0, while
        // -0.3 stays -0.3, and both horizontal parts become 0.
        player.m_20334_(0.0, Math.min(0.0, player.m_20184_().f_82480_), 0.0);
    }
}
