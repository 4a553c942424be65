// Plain stand-in of the host class net.minecraft.client.gui.screens.MenuScreens, written from the mod's calls.
package net.minecraft.client.gui.screens;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * The screen factory registered for each menu type.
 */
public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    private MenuScreens() {
    }

    /** register: one factory per menu type; a second one for the same type is an error. */
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        synchronized (SCREENS) {
            if (SCREENS.containsKey(type)) {
                throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
            }
            SCREENS.put(type, factory);
        }
    }

    /** The factory registered for a menu type, or null (host-internal). */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) {
        synchronized (SCREENS) {
            return (ScreenConstructor<T, ?>) SCREENS.get(type);
        }
    }

    /** Every registered menu type with its factory (host-internal). */
    public static Map<MenuType<?>, ScreenConstructor<?, ?>> screens() {
        synchronized (SCREENS) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(SCREENS));
        }
    }

    /**
     * Opens the client menu: builds the registered screen with the local player's inventory, makes
     * the menu the player's open menu and shows the screen. Returns the screen, or null when no
     * factory is registered or there is no local player (host-internal).
     */
    public static <T extends AbstractContainerMenu> Screen openScreen(MenuType<T> type, T menu, Component title) {
        Minecraft minecraft = Minecraft.m_91087_();
        ScreenConstructor<T, ?> constructor = getConstructor(type);
        if (constructor == null || minecraft.f_91074_ == null) {
            return null;
        }
        Screen screen = constructor.create(menu, minecraft.f_91074_.m_150109_(), title);
        minecraft.f_91074_.f_36096_ = menu;
        minecraft.setScreen(screen);
        return screen;
    }

    /** Builds a screen from the menu, the player's inventory and the title. */
    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
