// Plain stand-in of the host class net.minecraft.world.entity.player.Abilities, written from the mod's calls.
package net.minecraft.world.entity.player;

// What a player may do by game mode.
public class Abilities {
    // instabuild: creative mode
    public boolean f_35937_;
}
