/*
 * Deferred register for the mod's blocks, holding the single death_backpack entry; its supplier
 * builds the block only when the register, attached to the bus by register, is processed.
 */
package com.raldabex.yosiasminez.block;

import com.raldabex.yosiasminez.YosiasMineZ;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, YosiasMineZ.MOD_ID);

    /**
     * Because players cannot break it, the block leaves the world through the entity's serverTick
     * or by being replaced with another block.
     */
    public static final RegistryObject<Block> DEATH_BACKPACK = BLOCKS.register("death_backpack",
            () -> new DeathBackpackBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60913_(-1.0F, 3_600_000.0F) // неразрушим явным сломом
                            .m_60955_()                            // без перекрытия соседних граней
            )
    );

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
