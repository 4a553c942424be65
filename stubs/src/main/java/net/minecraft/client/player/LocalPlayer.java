// Plain stand-in of the host class net.minecraft.client.player.LocalPlayer, written from the mod's calls.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * The player this client controls. Sneaking follows the movement input.
 */
public class LocalPlayer extends AbstractClientPlayer {
    /** input */
    public Input f_108618_ = new Input();

    public LocalPlayer(ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    private boolean wasSprinting;
    private boolean wasShiftKeyDown;

    /**
     * The player's tick, then a changed sprint state (start or stop sprinting) and a changed shift
     * key state go to the server.
     */
    @Override
    public void tick() {
        super.tick();
        boolean sprinting = m_20142_();
        ServerPlayer sender = serverPlayer();
        if (sprinting != wasSprinting && sender != null) {
            sender.m_6858_(sprinting);
            wasSprinting = sprinting;
        }
        boolean shiftKeyDown = m_6144_();
        if (shiftKeyDown != wasShiftKeyDown && sender != null) {
            sender.m_20260_(shiftKeyDown);
            wasShiftKeyDown = shiftKeyDown;
        }
    }

    /** isShiftKeyDown: the shift key of the input. */
    @Override
    public boolean m_6144_() {
        return f_108618_ != null && f_108618_.f_108573_;
    }
}
