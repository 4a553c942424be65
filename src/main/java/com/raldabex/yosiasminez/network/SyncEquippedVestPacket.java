/*
 * Same form as the other equipment syncs but for a vest: UUID, then stack on the wire, with the
 * stack passed through m_41777_ in the constructor. There are no accessors; on the client the
 * fields go straight into ClientEquippedVests.set, keyed by that UUID.
 */
package com.raldabex.yosiasminez.network;

import com.raldabex.yosiasminez.client.ClientEquippedVests;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class SyncEquippedVestPacket {

    private final UUID playerId;
    private final ItemStack vest;

    public SyncEquippedVestPacket(UUID playerId, ItemStack vest) {
        this.playerId = playerId;
        this.vest = vest.m_41777_();
    }

    public static void encode(SyncEquippedVestPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.m_130055_(msg.vest);
    }

    public static SyncEquippedVestPacket decode(FriendlyByteBuf buf) {
        return new SyncEquippedVestPacket(
                buf.m_130259_(),
                buf.m_130267_()
        );
    }

    public static void handle(SyncEquippedVestPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The nested supplier keeps ClientEquippedVests from being referenced except on
        // Dist.CLIENT, so a server that receives this does nothing.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientEquippedVests.set(msg.playerId, msg.vest)
        ));
        context.setPacketHandled(true);
    }
}
