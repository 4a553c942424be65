// Plain stand-in of the host class net.minecraft.world.level.block.state.properties.BooleanProperty, written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

/** A true/false block state property. */
public class BooleanProperty extends Property<Boolean> {
    protected BooleanProperty(String name) {
        super(name, Boolean.class);
    }

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }
}
