// Plain stand-in of the host class net.minecraft.world.Containers, written from the mod's calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Spilling a container into the world. */
public final class Containers {
    private Containers() {
    }

    /**
     * dropContents: every non-empty stack becomes an item entity at the block's centre; the stacks
     * in the container are used up (left empty), as vanilla splits them off.
     */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                ItemStack dropped = stack.m_41777_();
                stack.m_41764_(0);
                level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, dropped));
            }
        }
    }
}
