/*
 * Holds, per player UUID, the face item last given to set, which the render layer reads to draw
 * the gas mask.
 */
package com.raldabex.yosiasminez.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public final class ClientEquippedFaceItems {
    private static final Map<UUID, ItemStack> FACE_ITEMS = new HashMap<>();

    private ClientEquippedFaceItems() {
    }

    /**
     * A stack passing m_41619_ removes the entry; otherwise the result of m_41777_ replaces any
     * earlier one.
     */
    public static void set(UUID playerId, ItemStack faceItem) {
        if (faceItem.m_41619_()) {
            FACE_ITEMS.remove(playerId);
            return;
        }

        FACE_ITEMS.put(playerId, faceItem.m_41777_());
    }

    /**
     * Returns ItemStack.f_41583_ rather than null when the player has no entry.
     */
    public static ItemStack get(UUID playerId) {
        ItemStack stack = FACE_ITEMS.get(playerId);
        return stack == null ? ItemStack.f_41583_ : stack;
    }

    public static void clear() {
        FACE_ITEMS.clear();
    }
}
