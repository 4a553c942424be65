/*
 * Holds, per player UUID, the plate carrier stack last given to set, which the clothing layer
 * reads to draw the vest.
 */
package com.raldabex.yosiasminez.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public final class ClientEquippedVests {
    private static final Map<UUID, ItemStack> VESTS = new HashMap<>();

    private ClientEquippedVests() {
    }

    /**
     * Passing a stack for which m_41619_ is true removes the player's entry.
     */
    public static void set(UUID playerId, ItemStack vest) {
        if (vest.m_41619_()) {
            VESTS.remove(playerId);
            return;
        }

        VESTS.put(playerId, vest.m_41777_());
    }

    /**
     * Players without an entry get ItemStack.f_41583_, never null.
     */
    public static ItemStack get(UUID playerId) {
        ItemStack stack = VESTS.get(playerId);
        return stack == null ? ItemStack.f_41583_ : stack;
    }

    public static void clear() {
        VESTS.clear();
    }
}
