/*
 * Same form as the backpack sync but for a face item: UUID, then item stack on the wire, with the
 * stack passed through m_41777_ on construction. There are no accessors; handle passes the fields
 * straight to ClientEquippedFaceItems.set on the client thread.
 */
package com.raldabex.yosiasminez.network;

import com.raldabex.yosiasminez.client.ClientEquippedFaceItems;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class SyncEquippedFacePacket {

    private final UUID playerId;
    private final ItemStack faceItem;

    public SyncEquippedFacePacket(UUID playerId, ItemStack faceItem) {
        this.playerId = playerId;
        this.faceItem = faceItem.m_41777_();
    }

    public static void encode(SyncEquippedFacePacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.m_130055_(msg.faceItem);
    }

    public static SyncEquippedFacePacket decode(FriendlyByteBuf buf) {
        return new SyncEquippedFacePacket(buf.m_130259_(), buf.m_130267_());
    }

    public static void handle(SyncEquippedFacePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The double lambda runs the client-only call only on Dist.CLIENT; on any other side the
        // queued task does nothing.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientEquippedFaceItems.set(msg.playerId, msg.faceItem)
        ));
        context.setPacketHandled(true);
    }
}
