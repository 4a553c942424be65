/*
 * Owns the single Forge SimpleChannel that carries every packet here, plus the helpers that send
 * them. register gives ids 0 to 8 in call order from the shared packetId counter, so both sides
 * must run it in the same order or an id will decode as the wrong class. Server-to-client packets
 * go out through sendToPlayer or, for the three equipment packets, sendToTrackingAndSelf. Client
 * requests go through sendToServer. Each overload only chooses the PacketDistributor target;
 * encoding uses the methods registered for that class.
 */
package com.raldabex.yosiasminez.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {

    /**
     * Client and server accept each other only when both report exactly this string, because both
     * acceptance checks are PROTOCOL_VERSION::equals; change it whenever a packet layout or the
     * registration order changes.
     */
    private static final String PROTOCOL_VERSION = "7";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("yosiasminez","messages"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Incremented after each registration, so it holds 9 once register has run.
     */
    private static int packetId = 0;

    public static void register() {
        // Id 0 is SyncPlayerStatsPacket. Adding a packet at the end keeps the earlier ids stable;
        // inserting one in the middle shifts every id after it.
        CHANNEL.registerMessage(
                packetId++,
                SyncPlayerStatsPacket.class,
                SyncPlayerStatsPacket::encode,
                SyncPlayerStatsPacket::decode,
                SyncPlayerStatsPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                DrinkFromWaterPacket.class,
                DrinkFromWaterPacket::encode,
                DrinkFromWaterPacket::decode,
                DrinkFromWaterPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                PickupItemPacket.class,
                PickupItemPacket::encode,
                PickupItemPacket::decode,
                PickupItemPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                SyncStaminaPacket.class,
                SyncStaminaPacket::encode,
                SyncStaminaPacket::decode,
                SyncStaminaPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                SprintStatePacket.class,
                SprintStatePacket::encode,
                SprintStatePacket::decode,
                SprintStatePacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                OpenDayZInventoryPacket.class,
                OpenDayZInventoryPacket::encode,
                OpenDayZInventoryPacket::decode,
                OpenDayZInventoryPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                SyncEquippedBackpackPacket.class,
                SyncEquippedBackpackPacket::encode,
                SyncEquippedBackpackPacket::decode,
                SyncEquippedBackpackPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                SyncEquippedVestPacket.class,
                SyncEquippedVestPacket::encode,
                SyncEquippedVestPacket::decode,
                SyncEquippedVestPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                SyncEquippedFacePacket.class,
                SyncEquippedFacePacket::encode,
                SyncEquippedFacePacket::decode,
                SyncEquippedFacePacket::handle
        );
    }

    /**
     * PLAYER targets only the connection of the given player.
     */
    public static void sendToPlayer(SyncPlayerStatsPacket packet, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToPlayer(SyncStaminaPacket packet, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToPlayer(SyncEquippedBackpackPacket packet, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToPlayer(SyncEquippedVestPacket packet, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToPlayer(SyncEquippedFacePacket packet, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /**
     * TRACKING_ENTITY_AND_SELF reaches every client tracking this player as well as the player, so
     * other clients also get that player's equipment.
     */
    public static void sendToTrackingAndSelf(SyncEquippedBackpackPacket packet, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
    }

    public static void sendToTrackingAndSelf(SyncEquippedVestPacket packet, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
    }

    public static void sendToTrackingAndSelf(SyncEquippedFacePacket packet, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
    }

    /**
     * The server takes the sender from the network context, not from the packet, which is why the
     * request packets carry no player id.
     */
    public static void sendToServer(DrinkFromWaterPacket packet) {
        CHANNEL.sendToServer(packet);
    }

    public static void sendToServer(PickupItemPacket packet) {
        CHANNEL.sendToServer(packet);
    }

    public static void sendToServer(SprintStatePacket packet) {
        CHANNEL.sendToServer(packet);
    }

    public static void sendToServer(OpenDayZInventoryPacket packet) {
        CHANNEL.sendToServer(packet);
    }
}
