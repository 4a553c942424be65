/*
 * Mod entry point: the constructor fetches the mod event bus and attaches each registry holder to
 * it in turn (effects, items, creative tabs, blocks, block entities and menus). Network messages,
 * which take no bus, are set up just before the menus.
 */
package com.raldabex.yosiasminez;

import com.raldabex.yosiasminez.block.ModBlocks;
import com.raldabex.yosiasminez.block.entity.ModBlockEntities;
import com.raldabex.yosiasminez.effect.ModEffects;
import com.raldabex.yosiasminez.item.ModCreativeTabs;
import com.raldabex.yosiasminez.item.ModItems;
import com.raldabex.yosiasminez.menu.ModMenus;
import com.raldabex.yosiasminez.network.ModMessages;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(YosiasMineZ.MOD_ID)
public class YosiasMineZ {
    /**
     * Namespace passed to the block and block entity deferred registers, so their entries are
     * named under it.
     */
    public static final String MOD_ID = "yosiasminez";

    public YosiasMineZ() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEffects.register(modEventBus);

        ModItems.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);

        ModMessages.register();
        ModMenus.register(modEventBus);

        System.out.println("Wanderer's MineZ загружен!");
    }
}
