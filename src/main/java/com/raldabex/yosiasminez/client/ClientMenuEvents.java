/*
 * During client setup on the mod event bus, binds the backpack and DayZ inventory menu types to
 * their screen classes, so opening either menu builds the matching screen from its menu, inventory
 * and title.
 */
package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.menu.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(
        modid = "yosiasminez",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public final class ClientMenuEvents {

    private ClientMenuEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the bindings to the main thread instead of the parallel setup thread.
        // The ModMenus entries must already be registered when get() is called here.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(
                    ModMenus.BACKPACK.get(),
                    (menu, inventory, title) -> new BackpackScreen(menu, inventory, title)
            );
            MenuScreens.m_96206_(
                    ModMenus.DAYZ_INVENTORY.get(),
                    (menu, inventory, title) -> new DayZInventoryScreen(menu, inventory, title)
            );
        });
    }
}
