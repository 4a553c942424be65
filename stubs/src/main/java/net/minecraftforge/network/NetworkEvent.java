// Plain stand-in of the host class net.minecraftforge.network.NetworkEvent, written from the mod's calls.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

/** Network events; Context is what a message handler gets. */
public class NetworkEvent {
    private NetworkEvent() {
    }

    /** The context of one received message. */
    public static class Context {
        private final ServerPlayer sender;

        /** sender: the player who sent it, for messages the server receives; null on the client. */
        public Context(@Nullable ServerPlayer sender) {
            this.sender = sender;
        }

        /** Runs the work now: the stand-in receives messages on the game thread. */
        public void enqueueWork(Runnable runnable) {
            runnable.run();
        }

        public @Nullable ServerPlayer getSender() {
            return sender;
        }

        /** Nothing reads it: every message is handled at once, in deliver order. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
