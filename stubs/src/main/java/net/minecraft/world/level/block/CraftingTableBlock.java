// Plain stand-in of the host class net.minecraft.world.level.block.CraftingTableBlock, written from the mod's calls.
package net.minecraft.world.level.block;

/** The crafting table. */
public class CraftingTableBlock extends Block {
    public CraftingTableBlock(Properties properties) {
        super(properties);
    }
}
