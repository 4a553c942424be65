// Plain stand-in of the host class net.minecraft.world.level.block.Blocks, written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

/** The vanilla blocks the stand-in knows. */
public final class Blocks {
    /**
     * Unlike vanilla's Blocks, which registers each block in the block registry, these blocks are
     * only created and named, so their description ids come from named() rather than a registry
     * key.
     */
    public static final Block AIR = new AirBlock(Properties.m_284310_()).named("air");
    public static final Block WATER = new LiquidBlock(Fluids.WATER, Properties.m_284310_()).named("water");
    /** LAVA */
    public static final Block f_49991_ = new LiquidBlock(Fluids.LAVA, Properties.m_284310_()).named("lava");
    /** FIRE */
    public static final Block f_50083_ = new Block(Properties.m_284310_()).named("fire");
    /** SOUL_FIRE */
    public static final Block f_50084_ = new Block(Properties.m_284310_()).named("soul_fire");
    /** CAMPFIRE */
    public static final Block f_50683_ = new CampfireBlock(Properties.m_284310_()).named("campfire");
    /** SOUL_CAMPFIRE */
    public static final Block f_50684_ = new CampfireBlock(Properties.m_284310_()).named("soul_campfire");
    /** FURNACE */
    public static final Block f_50094_ = new FurnaceBlock(Properties.m_284310_()).named("furnace");
    /** BLAST_FURNACE */
    public static final Block f_50620_ = new BlastFurnaceBlock(Properties.m_284310_()).named("blast_furnace");
    /** SMOKER */
    public static final Block f_50619_ = new SmokerBlock(Properties.m_284310_()).named("smoker");
    public static final Block CRAFTING_TABLE = new CraftingTableBlock(Properties.m_284310_()).named("crafting_table");
    public static final Block CHEST = new ChestBlock(Properties.m_284310_()).named("chest");
    public static final Block BARREL = new BarrelBlock(Properties.m_284310_()).named("barrel");
    public static final Block SHULKER_BOX = new ShulkerBoxBlock(Properties.m_284310_()).named("shulker_box");

    private Blocks() {
    }
}
