/*
 * A server-to-client update of the stamina value and the exhausted flag, written as a float
 * followed by a boolean and decoded in that order. handle queues a single ClientStamina.set call,
 * so the client copy takes both values at once.
 */
package com.raldabex.yosiasminez.network;

import com.raldabex.yosiasminez.client.ClientStamina;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncStaminaPacket {

    private final float stamina;
    private final boolean exhausted;

    public SyncStaminaPacket(float stamina, boolean exhausted) {
        this.stamina = stamina;
        this.exhausted = exhausted;
    }

    public static void encode(SyncStaminaPacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.stamina);
        buf.writeBoolean(msg.exhausted);
    }

    public static SyncStaminaPacket decode(FriendlyByteBuf buf) {
        return new SyncStaminaPacket(buf.readFloat(), buf.readBoolean());
    }

    public static void handle(SyncStaminaPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> ClientStamina.set(msg.stamina, msg.exhausted));
        context.setPacketHandled(true);
    }
}
