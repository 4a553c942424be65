package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.network.DrinkFromWaterPacket;
import com.raldabex.yosiasminez.network.ModMessages;

import net.minecraft.client.Minecraft;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side event handler for detecting when players shift+right-click on water
 * Sends packet to server to handle water drinking
 */
@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public class WaterDrinkingEvents {

    /**
     * RightClickEmpty fires on the client, so the server only learns of the drink through the
     * packet.
     */
    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        // Only process main hand
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        // Only if empty hand
        if (!event.getItemStack().m_41619_()) {
            return;
        }

        // Only if shift is held
        if (!event.getEntity().m_6047_()) {
            return;
        }

        // Check if player is looking at water
        HitResult hit = event.getEntity().m_19907_(5.0D, 0.0F, true);

        // A BlockHitResult can still be a miss, so the type is checked as well.
        if (hit instanceof BlockHitResult blockHit) {
            if (hit.m_6662_() == HitResult.Type.BLOCK) {
                var level = event.getLevel();
                // Only the fluid at the hit block is tested; any block with water-tagged fluid
                // counts.
                if (level.m_6425_(blockHit.m_82425_()).m_205070_(FluidTags.f_13131_)) {
                    // Send packet to server to handle water drinking
                    ModMessages.sendToServer(new DrinkFromWaterPacket());

                    // Swing the main hand
                    if (Minecraft.m_91087_().f_91074_ != null) {
                        // The swing here is local only.
                        Minecraft.m_91087_().f_91074_.m_6674_(InteractionHand.MAIN_HAND);
                    }
                }
            }
        }
    }
}
