// Plain stand-in of the host class net.minecraft.client.player.LocalPlayer, written from the mod's calls.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;

/**
 * The player this client controls. Sneaking follows the movement input.
 */
public class LocalPlayer extends AbstractClientPlayer {
    /** input */
    public Input f_108618_ = new Input();

    public LocalPlayer(ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    /** isShiftKeyDown: the shift key of the input. */
    @Override
    public boolean m_6144_() {
        return f_108618_ != null && f_108618_.f_108573_;
    }
}
