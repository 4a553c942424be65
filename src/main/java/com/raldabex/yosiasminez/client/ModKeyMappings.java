/*
 * Defines two key mappings, both in the IN_GAME conflict context and the same category, and
 * registers them on the mod event bus. Each mapping is wrapped in Lazy, so its KeyMapping is built
 * on the first get() and that same instance is returned afterwards.
 */
package com.raldabex.yosiasminez.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod bus is needed here because RegisterKeyMappingsEvent is posted on it rather than on the
 * game bus.
 */
@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModKeyMappings {
    // Default key: F
    public static final Lazy<KeyMapping> PICKUP_ITEM = Lazy.of(() -> new KeyMapping(
            "key.yosiasminez.pickup_item",
            KeyConflictContext.IN_GAME,
            KeyModifier.SHIFT,
            InputConstants.Type.KEYSYM,
            70,
            "key.categories.yosiasminez"
    ));

    // Default key: E
    public static final Lazy<KeyMapping> DAYZ_INVENTORY = Lazy.of(() -> new KeyMapping(
            "key.yosiasminez.dayz_inventory",
            KeyConflictContext.IN_GAME,
            KeyModifier.NONE,
            InputConstants.Type.KEYSYM,
            69,
            "key.categories.yosiasminez"
    ));

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // These get() calls construct both mappings. Any later get() elsewhere returns the same
        // registered instance. PICKUP_ITEM also needs SHIFT held, while DAYZ_INVENTORY has no
        // modifier.
        event.register(PICKUP_ITEM.get());
        event.register(DAYZ_INVENTORY.get());
    }

    /**
     * The private constructor keeps the class static-only.
     */
    private ModKeyMappings() {
    }
}
