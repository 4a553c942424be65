/*
 * Block that holds a DeathBackpackBlockEntity and exposes it as a container. A main-hand use on
 * the server opens a DayZInventoryMenu over the entity and sends extra data to the client.
 * Replacing the block with a different one spills its contents first. A server-side ticker passes
 * each tick to DeathBackpackBlockEntity.serverTick, which decides when the block goes away.
 */
package com.raldabex.yosiasminez.block;

import com.raldabex.yosiasminez.block.entity.DeathBackpackBlockEntity;
import com.raldabex.yosiasminez.block.entity.ModBlockEntities;
import com.raldabex.yosiasminez.menu.DayZInventoryMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class DeathBackpackBlock extends BaseEntityBlock {

    // Заниженная форма рюкзака
    private static final VoxelShape SHAPE = net.minecraft.world.level.block.Block.m_49796_(2, 0, 3, 14, 13, 13);

    public DeathBackpackBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DeathBackpackBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                   Player player, InteractionHand hand, BlockHitResult hit) {
        // Off-hand calls stop here with PASS, so the off-hand pass never opens a second screen.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        // The screen opens only when level.f_46443_ is false and the player is a ServerPlayer;
        // otherwise nothing is sent and just the return value below matters.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof DeathBackpackBlockEntity backpack) {
                Component title = Component.m_237113_("Рюкзак погибшего");
                NetworkHooks.openScreen(
                        sp,
                        new SimpleMenuProvider(
                                (id, inv, p) -> new DayZInventoryMenu(id, inv, backpack, pos, title),
                                title),
                        buf -> {
                            // The client side has to read these four values back in this same
                            // order: a fixed 1, the slot count, the position and the title.
                            buf.m_130130_(1);
                            // m_6643_ returns SLOT_COUNT, which is 54, so this writes 54; the cap
                            // keeps the written count at 54 or below if that count ever grows.
                            buf.m_130130_(Math.min(backpack.m_6643_(), 54));
                            buf.m_130064_(pos);
                            buf.m_130083_(title);
                        }
                );
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block itself changes; a state change that keeps this block skips both
        // the drop and the super call.
        if (!oldState.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            // serverTick empties the items before it removes the block, so a timed or empty
            // removal spills nothing here.
            if (be instanceof DeathBackpackBlockEntity backpack) {
                // Выбрасываем содержимое при замене блока другим
                Containers.m_19002_(level, pos, backpack);

                level.m_46717_(pos, this);
            }
            super.m_6810_(oldState, level, pos, newState, isMoving);
        }
    }

    /**
     * Тикер только на сервере.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // When f_46443_ is true no ticker is returned, so the countdown runs on the server side.
        if (level.f_46443_) return null;
        // The ticker counts lifeTicks and removes the block at MAX_LIFETIME_TICKS (20 × 60 × 15 =
        // 18000 ticks), or sooner once every slot is empty after the first 20 ticks.
        return m_152132_(
                type,
                ModBlockEntities.DEATH_BACKPACK.get(),
                (lvl, pos, st, be) -> DeathBackpackBlockEntity.serverTick(lvl, pos, st, be)
        );
    }
}
