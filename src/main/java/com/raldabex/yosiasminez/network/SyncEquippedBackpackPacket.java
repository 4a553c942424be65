/*
 * Server-to-client message carrying a player UUID and a backpack stack, written UUID first, then
 * stack, and read back in that order. On arrival the update is queued and, only on the client
 * side, stored in ClientEquippedBackpacks under that UUID. The constructor and the backpack
 * accessor both pass the stack through m_41777_ before storing or returning it.
 */
package com.raldabex.yosiasminez.network;

import com.raldabex.yosiasminez.client.ClientEquippedBackpacks;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class SyncEquippedBackpackPacket {

    private final UUID playerId;
    private final ItemStack backpack;

    public SyncEquippedBackpackPacket(UUID playerId, ItemStack backpack) {
        this.playerId = playerId;
        this.backpack = backpack.m_41777_();
    }

    public UUID playerId() {
        return playerId;
    }

    public ItemStack backpack() {
        return backpack.m_41777_();
    }

    public static void encode(SyncEquippedBackpackPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.m_130055_(msg.backpack);
    }

    public static SyncEquippedBackpackPacket decode(FriendlyByteBuf buf) {
        return new SyncEquippedBackpackPacket(buf.m_130259_(), buf.m_130267_());
    }

    public static void handle(SyncEquippedBackpackPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        // The nested supplier keeps the ClientEquippedBackpacks reference from being touched
        // unless running on Dist.CLIENT; the stored field is passed directly, not through the
        // accessor.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientEquippedBackpacks.set(msg.playerId, msg.backpack)
        ));

        context.setPacketHandled(true);
    }
}
