package com.raldabex.yosiasminez.network;

import com.raldabex.yosiasminez.client.ClientEquippedVests;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client: the vest a given player wears, keyed by that player's UUID.
 */
public final class SyncEquippedVestPacket {

    private final UUID playerId;
    private final ItemStack vest;

    public SyncEquippedVestPacket(UUID id, ItemStack vest) {
        this.playerId = id;
        // Copied so later changes to the caller's stack do not alter what gets sent.
        this.vest = vest.m_41777_();
    }

    public static void encode(SyncEquippedVestPacket p, FriendlyByteBuf b) {
        // UUID first, then the stack; decode reads in this same order.
        b.m_130077_(p.playerId);
        b.m_130055_(p.vest);
    }

    public static SyncEquippedVestPacket decode(FriendlyByteBuf b) {
        return new SyncEquippedVestPacket(
                b.m_130259_(),
                b.m_130267_()
        );
    }

    public static void handle(SyncEquippedVestPacket p, Supplier<NetworkEvent.Context> s) {
        NetworkEvent.Context c = s.get();
        // Runs only on the client dist.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientEquippedVests.set(p.playerId, p.vest)
        ));
        c.setPacketHandled(true);
    }
}
