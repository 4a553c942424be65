// Plain stand-in of the host class net.minecraft.world.level.block.state.properties.BlockStateProperties, written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

/** The vanilla block state properties the stand-in knows. */
public final class BlockStateProperties {
    /** LIT */
    public static final BooleanProperty f_61443_ = BooleanProperty.create("lit");

    private BlockStateProperties() {
    }
}
