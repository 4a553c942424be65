/*
 * An empty client request that makes the server open the custom inventory screen for the sender.
 * On the server thread the sender must exist, pass m_6084_ and fail m_5833_.
 * NetworkHooks.openScreen then builds a DayZInventoryMenu on the server and has the client open
 * the matching screen.
 */
package com.raldabex.yosiasminez.network;

import com.raldabex.yosiasminez.menu.DayZInventoryMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public final class OpenDayZInventoryPacket {

    public static void encode(OpenDayZInventoryPacket msg, FriendlyByteBuf buf) {
    }

    public static OpenDayZInventoryPacket decode(FriendlyByteBuf buf) {
        return new OpenDayZInventoryPacket();
    }

    public static void handle(OpenDayZInventoryPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            if (!player.m_6084_()) return;
            if (player.m_5833_()) return;

            // The title is a fixed literal. The trailing lambda writes 0 into the extra data
            // buffer that openScreen sends along to the client.
            NetworkHooks.openScreen(
                    player,
                    new SimpleMenuProvider(
                            (id, inv, p) -> new DayZInventoryMenu(id, inv),
                            Component.m_237113_("Инвентарь")
                    ),
                    (FriendlyByteBuf buf) -> buf.m_130130_(0)
            );
        });

        context.setPacketHandled(true);
    }
}
