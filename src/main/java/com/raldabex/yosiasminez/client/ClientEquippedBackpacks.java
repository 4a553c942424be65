/*
 * Holds, per player UUID, the backpack stack last given to set, for the render layer to read.
 */
package com.raldabex.yosiasminez.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public final class ClientEquippedBackpacks {
    private static final Map<UUID, ItemStack> BACKPACKS = new HashMap<>();

    private ClientEquippedBackpacks() {
    }

    /**
     * A stack passing m_41619_ removes the entry instead of storing it; otherwise the result of
     * m_41777_ is stored.
     */
    public static void set(UUID playerId, ItemStack backpack) {
        if (backpack.m_41619_()) {
            BACKPACKS.remove(playerId);
            return;
        }

        BACKPACKS.put(playerId, backpack.m_41777_());
    }

    /**
     * Never returns null: a player with no entry gets ItemStack.f_41583_.
     */
    public static ItemStack get(UUID playerId) {
        ItemStack stack = BACKPACKS.get(playerId);
        return stack == null ? ItemStack.f_41583_ : stack;
    }

    public static void clear() {
        BACKPACKS.clear();
    }
}
