/*
 * Registers the two menu types under the yosiasminez namespace through one DeferredRegister. The
 * entries reach the registry only after register is called with the event bus.
 */
package com.raldabex.yosiasminez.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "yosiasminez");

    public static final RegistryObject<MenuType<BackpackMenu>> BACKPACK = MENUS.register(
        "backpack",
        () -> IForgeMenuType.create(BackpackMenu::new)
    );

    public static final RegistryObject<MenuType<DayZInventoryMenu>> DAYZ_INVENTORY = MENUS.register(
        "dayz_inventory",
        () -> IForgeMenuType.create(DayZInventoryMenu::new)
    );

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }

    private ModMenus() {
    }
}
