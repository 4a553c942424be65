/*
 * Carries one boolean from client to server and hands it to StaminaEvents.setClientSprintState for
 * the sending player. That boolean is the whole wire format, written by encode and read back by
 * decode.
 */
package com.raldabex.yosiasminez.network;

import com.raldabex.yosiasminez.player.StaminaEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SprintStatePacket {

    private final boolean sprinting;

    public SprintStatePacket(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public static void encode(SprintStatePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.sprinting);
    }

    public static SprintStatePacket decode(FriendlyByteBuf buf) {
        return new SprintStatePacket(buf.readBoolean());
    }

    public static void handle(SprintStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        // The sender is read on the network thread and only the StaminaEvents call is queued; with
        // a null sender no work is queued, but the packet is still marked handled.
        ServerPlayer player = context.getSender();
        if (player != null) {
            context.enqueueWork(() -> StaminaEvents.setClientSprintState(player, msg.sprinting));
        }

        context.setPacketHandled(true);
    }
}
