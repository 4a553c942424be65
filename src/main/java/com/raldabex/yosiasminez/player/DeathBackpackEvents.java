/*
 * Moves a dead player's drops into a newly placed death-backpack block so they do not fall as item
 * entities. onPlayerDrops skips non-server players, returns when the game rule GameRules.f_46133_
 * is on or there are no drops, then finds a free spot near the death position with
 * findBackpackPosition and canPlaceAt. It places the block and fills the block entity's slots in
 * drop order, removing each stored drop from the event. It then tells the player the coordinates.
 * Drops that do not fit stay in the event list.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.block.ModBlocks;
import com.raldabex.yosiasminez.block.entity.DeathBackpackBlockEntity;

import java.util.Iterator;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public class DeathBackpackEvents {

    @SubscribeEvent
    public static void onPlayerDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ServerLevel level = player.m_284548_();
        if (level.m_46469_().m_46207_(GameRules.f_46133_)) {
            return;
        }

        if (event.getDrops().isEmpty()) {
            return;
        }

        // A null result means no candidate passed canPlaceAt, and the drops are left untouched.
        BlockPos spawnPos = findBackpackPosition(level, player.m_20183_());
        if (spawnPos == null) {
            return;
        }

        boolean placed = level.m_7731_(
                spawnPos,
                ModBlocks.DEATH_BACKPACK.get().m_49966_(),
                3
        );

        // If placement fails, nothing has been taken from the drops yet, so the event proceeds as
        // if this handler had not run.
        if (!placed) {
            return;
        }

        if (level.m_7702_(spawnPos) instanceof DeathBackpackBlockEntity backpack) {
            // slot only advances for non-empty stacks. With drops [sword, empty, apple], the sword
            // goes to slot 0 and the apple to slot 1.
            int slot = 0;

            Iterator<ItemEntity> iterator = event.getDrops().iterator();
            // Stops at backpack.m_6643_() slots. Any remaining drops stay in the event list.
            while (iterator.hasNext() && slot < backpack.m_6643_()) {
                ItemEntity drop = iterator.next();
                // A copy is stored, and the ItemEntity is dropped from the list on the next steps,
                // so each item ends up in the backpack only.
                ItemStack stack = drop.m_32055_().m_41777_();

                if (stack.m_41619_()) {
                    iterator.remove();
                    continue;
                }

                backpack.m_6836_(slot, stack);
                slot++;
                iterator.remove();
            }

            backpack.m_6596_();

            player.m_213846_(Component.m_237113_(
                    "Ваш рюкзак появился в точке: "
                            + spawnPos.m_123341_() + " "
                            + spawnPos.m_123342_() + " "
                            + spawnPos.m_123343_()
                            + ". Он исчезнет через 15 минут."
            ));
        } else {
            // The block entity is not a DeathBackpackBlockEntity, so the block is cleared with
            // m_7471_ and every drop stays in the event list.
            level.m_7471_(spawnPos, false);
        }
    }

    /**
     * Checks the death position first, then squares of radius 1 and 2 for vertical offsets -1
     * through 2, and returns the first passing candidate. Radius 1 tries 36 positions and radius 2
     * tries 100, starting at offset (-1,-1,-1). The radius-2 pass repeats the inner radius-1
     * cells.
     */
    private static BlockPos findBackpackPosition(ServerLevel level, BlockPos deathPos) {
        if (canPlaceAt(level, deathPos)) {
            return deathPos.m_7949_();
        }

        for (int radius = 1; radius <= 2; radius++) {
            for (int yOffset = -1; yOffset <= 2; yOffset++) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        BlockPos candidate = deathPos.m_7918_(x, yOffset, z);

                        if (canPlaceAt(level, candidate)) {
                            return candidate.m_7949_();
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * A position qualifies only when both level.m_46739_(pos) and the block state's m_60795_() are
     * true.
     */
    private static boolean canPlaceAt(ServerLevel level, BlockPos pos) {
        return level.m_46739_(pos)
                && level.m_8055_(pos).m_60795_();
    }
}
