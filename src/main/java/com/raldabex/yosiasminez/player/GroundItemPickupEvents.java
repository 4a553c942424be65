package com.raldabex.yosiasminez.player;

import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Static handlers here register on the Forge event bus without being instantiated.
 */
@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class GroundItemPickupEvents {
  private GroundItemPickupEvents() {
  }

  // Players never pick up ground items automatically by walking over them.
  @SubscribeEvent
  public static void onAutomaticItemPickup(EntityItemPickupEvent event) {
    // Cancelled for every player and item, so the item entity stays on the ground.
    event.setCanceled(true);
  }
}
