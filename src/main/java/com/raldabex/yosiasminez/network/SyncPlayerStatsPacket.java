/*
 * A server-to-client snapshot of five player values, sent for example after drinking, that
 * replaces the client copy in ClientPlayerStats. The wire format has a fixed order: four floats
 * (blood, water, energy, temperature), then an int wound count, 20 bytes in all.
 */
package com.raldabex.yosiasminez.network;

import com.raldabex.yosiasminez.client.ClientPlayerStats;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncPlayerStatsPacket {

    private final float blood;
    private final float water;
    private final float energy;
    private final float temperature;
    private final int bleedingWounds;

    public SyncPlayerStatsPacket(float blood, float water, float energy, float temperature, int bleedingWounds) {
        this.blood = blood;
        this.water = water;
        this.energy = energy;
        this.temperature = temperature;
        this.bleedingWounds = bleedingWounds;
    }

    /**
     * encode and decode must keep the same order; because all four floats share a type, swapping
     * two would quietly swap their values on the client.
     */
    public static void encode(SyncPlayerStatsPacket p, FriendlyByteBuf buf) {
        buf.writeFloat(p.blood);
        buf.writeFloat(p.water);
        buf.writeFloat(p.energy);
        buf.writeFloat(p.temperature);
        buf.writeInt(p.bleedingWounds);
    }

    public static SyncPlayerStatsPacket decode(FriendlyByteBuf buf) {
        return new SyncPlayerStatsPacket(
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readInt()
        );
    }

    /**
     * Applied on the client thread in one set call, so all five values change together.
     */
    public static void handle(SyncPlayerStatsPacket p, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() ->
                ClientPlayerStats.set(p.blood, p.water, p.energy, p.temperature, p.bleedingWounds)
        );
        context.setPacketHandled(true);
    }
}
