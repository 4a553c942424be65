// Plain stand-in of the host class net.minecraft.client.player.Input, written from the mod's calls.
package net.minecraft.client.player;

/**
 * The local player's movement input for this tick.
 */
public class Input {
    /** leftImpulse */
    public float f_108566_;
    /** forwardImpulse */
    public float f_108567_;
    /** jumping */
    public boolean f_108572_;
    /** shiftKeyDown */
    public boolean f_108573_;
}
