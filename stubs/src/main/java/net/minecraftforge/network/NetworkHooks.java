// Plain stand-in of the host class net.minecraftforge.network.NetworkHooks, written from the mod's calls.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Forge's network helpers. */
public class NetworkHooks {
    private static int containerCounter;

    private NetworkHooks() {
    }

    /**
     * Opens a menu for a player: the server menu from the provider becomes the player's open menu,
     * the extra data is written into a buffer, and the client (when the player is the local one)
     * builds its menu from that buffer and shows the screen registered for the menu type; from
     * then on the server menu's data slots go to that client menu.
     */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        containerCounter = containerCounter % 100 + 1;
        int windowId = containerCounter;
        AbstractContainerMenu menu = containerSupplier.createMenu(windowId, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        Component title = containerSupplier.m_5446_();
        player.f_36096_ = menu;

        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local != null && local.m_20148_().equals(player.m_20148_())) {
            openOnClient(menu.getType(), windowId, local, extraData, title);
            // The opened menu's slots go to the client's menu once (initMenu).
            for (int i = 0; i < Math.min(menu.f_38839_.size(), local.f_36096_.f_38839_.size()); i++) {
                local.f_36096_.f_38839_.get(i).m_5852_(menu.f_38839_.get(i).m_7993_().m_41777_());
            }
            menu.setSynchronizer(local.f_36096_);
            menu.m_38946_();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends AbstractContainerMenu> void openOnClient(MenuType<?> type, int windowId, LocalPlayer local,
                                                                      FriendlyByteBuf extraData, Component title) {
        MenuType<T> menuType = (MenuType<T>) type;
        T clientMenu = menuType.create(windowId, local.m_150109_(), extraData);
        local.f_36096_ = clientMenu;
        MenuScreens.openScreen(menuType, clientMenu, title);
    }
}
