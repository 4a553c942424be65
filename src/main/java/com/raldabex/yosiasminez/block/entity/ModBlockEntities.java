/*
 * Deferred register for block entity types, with one type, death_backpack, that builds
 * DeathBackpackBlockEntity instances and is tied to the death_backpack block.
 */
package com.raldabex.yosiasminez.block.entity;

import com.raldabex.yosiasminez.YosiasMineZ;
import com.raldabex.yosiasminez.block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, YosiasMineZ.MOD_ID);

    /**
     * The supplier reads ModBlocks.DEATH_BACKPACK.get(), so the block register must be attached to
     * the same bus. DeathBackpackBlockEntity's constructor in turn reads this object, so backpack
     * entities can be built only after this type exists.
     */
    public static final RegistryObject<BlockEntityType<DeathBackpackBlockEntity>> DEATH_BACKPACK =
            BLOCK_ENTITIES.register("death_backpack",
                    () -> BlockEntityType.Builder
                            .m_155273_(DeathBackpackBlockEntity::new,
                                    ModBlocks.DEATH_BACKPACK.get())
                            .m_58966_(null)
            );

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
