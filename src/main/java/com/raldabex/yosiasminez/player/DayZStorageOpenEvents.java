/*
 * Replaces the vanilla screen of crafting tables, furnaces, chests, barrels and shulker boxes with
 * DayZInventoryMenu when a player uses the main hand without crouching. The block class picks a
 * mode and the event is cancelled on both sides. Only the server then resolves the container and
 * title and opens the screen, writing mode, slot count, position and title into the buffer.
 */
package com.raldabex.yosiasminez.player;

import com.raldabex.yosiasminez.menu.DayZInventoryMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(modid = "yosiasminez")
public final class DayZStorageOpenEvents {

    private DayZStorageOpenEvents() {}

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        // При приседании оставляем ванильное поведение.
        if (event.getEntity().m_6144_()) {
            return;
        }

        Level level = event.getLevel();
        var pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        // Mode 2 is the crafting table, which has no container, mode 3 covers furnace blocks and
        // mode 1 the storage blocks. instanceof also matches subclasses, so blocks that extend
        // these classes are taken over as well.
        int mode;
        if (state.m_60734_() instanceof CraftingTableBlock) {
            mode = 2;
        } else if (state.m_60734_() instanceof AbstractFurnaceBlock) {
            mode = 3;
        } else if (state.m_60734_() instanceof ChestBlock
                || state.m_60734_() instanceof BarrelBlock
                || state.m_60734_() instanceof ShulkerBoxBlock) {
            mode = 1;
        } else {
            return;
        }

        // Переопределяем ванильное поведение (открытие сундука/печки/стола).
        event.setCanceled(true);
        // The result is derived from the level's f_46443_ flag, so each side returns its own value
        // for the cancelled click.
        event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));

        // The cancel above runs on both sides first, so the client also drops the vanilla handling
        // before only the server goes on.
        if (level.f_46443_ || !(event.getEntity() instanceof ServerPlayer serverPlayer)) {
            return;
        }

        Container container = null;
        if (mode != 2) {
            container = resolveContainer(level, pos, state);
            // If no container can be resolved, the click stays cancelled and no screen opens.
            if (container == null) {
                return;
            }
        }

        Component title = resolveTitle(level, pos, state);
        final Container finalContainer = container;
        // Crafting mode has no container, so it sends zero slots without touching the null
        // reference.
        final int slotCount = mode == 2 ? 0 : finalContainer.m_6643_();
        NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(
                (containerId, inventory, player) -> new DayZInventoryMenu(containerId, inventory, finalContainer, pos, title, mode),
                title
        ), buffer -> {
            buffer.m_130130_(mode);
            // The 54 cap applies only to the buffer value; the server-side menu receives the
            // container itself.
            buffer.m_130130_(Math.min(slotCount, 54));
            buffer.m_130064_(pos);
            buffer.m_130083_(title);
        });
    }

    private static Container resolveContainer(Level level, BlockPos pos, BlockState state) {
        if (state.m_60734_() instanceof ChestBlock chestBlock) {
            return ChestBlock.m_51511_(chestBlock, state, level, pos, false);
        }

        var blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof Container container) {
            return container;
        }

        return null;
    }

    /**
     * Prefers the title of a block entity that is a MenuProvider, and otherwise uses the component
     * m_49954_ returns for the block.
     */
    private static Component resolveTitle(Level level, BlockPos pos, BlockState state) {
        var blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof MenuProvider menuProvider) {
            return menuProvider.m_5446_();
        }

        return state.m_60734_().m_49954_();
    }
}
