/*
 * A client-to-server request with no payload: the client sends it through
 * ModMessages.sendToServer, decode rebuilds an empty instance, and handle does the real work on
 * the server thread. The handler stops at the first guard that fails, then reads the sender's
 * PlayerStats capability and either applies the effect or adds water. Both branches end by sending
 * a full SyncPlayerStatsPacket back to the same player, so the client copy matches the server. If
 * the capability is absent, nothing changes and nothing is sent.
 */
package com.raldabex.yosiasminez.network;

import com.raldabex.yosiasminez.player.PlayerStats;
import com.raldabex.yosiasminez.player.PlayerStatsProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.network.NetworkEvent;

public class DrinkFromWaterPacket {

    /**
     * Nothing is written because the packet has no fields; decode must read nothing too, or the
     * bytes of the following data would be misread.
     */
    public static void encode(DrinkFromWaterPacket msg, FriendlyByteBuf buf) {
    }

    public static DrinkFromWaterPacket decode(FriendlyByteBuf buf) {
        return new DrinkFromWaterPacket();
    }

    public static void handle(DrinkFromWaterPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        // Queued onto the main thread because the world and the capability are read and changed
        // there, not on the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            // Each guard that fails returns without a reply, so the client receives no sync and no
            // feedback.
            if (!player.m_6047_()) return;
            if (!player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) return;

            // Reach argument is 5.0; a result that is not a BlockHitResult, or whose type is not
            // BLOCK, is rejected by the next two guards.
            HitResult hr = player.m_19907_(5.0D, 0.0F, true);
            if (!(hr instanceof BlockHitResult bhr)) return;
            if (hr.m_6662_() != HitResult.Type.BLOCK) return;
            // Only a position whose fluid state matches FluidTags.f_13131_ counts as drinkable;
            // the block hit by the ray cast decides which position is checked.
            if (!player.m_9236_().m_6425_(bhr.m_82425_()).m_205070_(FluidTags.f_13131_)) return;

            player.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent((PlayerStats s) -> {
                // an infected player gets the effect instead of drinking
                if (s.hasCholera()) {
                    // Duration 100 ticks, about 5 seconds at 20 ticks per second, with amplifier
                    // 0; water is not raised in this branch.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0, false, false, true));
                } else {
                    // Each drink adds 25, so water 40 becomes 65; no cap is applied here, and
                    // exposeToCholera runs on every successful drink.
                    s.setWater(s.getWater() + 25f);
                    s.exposeToCholera();
                }

                // Sent after either branch, so the client gets the new or unchanged water together
                // with the current blood, energy, temperature and wound count.
                ModMessages.sendToPlayer(
                        new SyncPlayerStatsPacket(
                                s.getBlood(),
                                s.getWater(),
                                s.getEnergy(),
                                s.getTemperature(),
                                s.getBleedingWounds()
                        ),
                        player
                );
            });
        });

        // Marked handled even when the queued work later fails its guards.
        context.setPacketHandled(true);
    }
}
