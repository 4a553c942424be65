/*
 * Handles two client key bindings at the end of each tick. One sends an OpenDayZInventoryPacket.
 * The other, only while player.m_6144_() holds, sends a PickupItemPacket carrying the id of the
 * item entity the player is looking at. That target is found on the client by testing the eye ray,
 * up to PICKUP_DISTANCE long, against slightly enlarged boxes of nearby live item entities and
 * taking the nearest hit.
 */
package com.raldabex.yosiasminez.client;

import com.raldabex.yosiasminez.network.ModMessages;
import com.raldabex.yosiasminez.network.OpenDayZInventoryPacket;
import com.raldabex.yosiasminez.network.PickupItemPacket;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yosiasminez", value = Dist.CLIENT)
public final class ClientGroundItemPickupEvents {
    private static final double PICKUP_DISTANCE = 2.0D;

    private ClientGroundItemPickupEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase runs, so the keys are handled once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        // Nothing is sent without a player and a level, or while f_91080_ is non-null.
        if (player == null || minecraft.f_91073_ == null || minecraft.f_91080_ != null) {
            return;
        }

        // Each loop repeats while m_90859_ returns true, so several presses in one tick send
        // several packets.
        while (ModKeyMappings.DAYZ_INVENTORY.get().m_90859_()) {
            ModMessages.sendToServer(new OpenDayZInventoryPacket());
        }

        while (ModKeyMappings.PICKUP_ITEM.get().m_90859_()) {
            // A press made while m_6144_ is false is still handled by this loop and sends nothing.
            if (!player.m_6144_()) {
                continue;
            }

            ItemEntity lookedAt = findLookedAtItem(minecraft);
            if (lookedAt == null) {
                continue;
            }

            ModMessages.sendToServer(new PickupItemPacket(lookedAt.m_19879_()));
        }
    }

    public static ItemEntity findLookedAtItem(Minecraft minecraft) {
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91073_ == null) {
            return null;
        }

        Vec3 eye = player.m_20299_(1.0F);
        Vec3 look = player.m_20252_(1.0F);
        Vec3 end = eye.m_82549_(look.m_82490_(PICKUP_DISTANCE));
        // The search box takes the player's box, grows it along the same 2-block look vector and
        // pads it by 0.75, so items near the ray are gathered before the exact tests.
        AABB searchBox = player.m_20191_()
                .m_82369_(look.m_82490_(PICKUP_DISTANCE))
                .m_82400_(0.75D);

        List<ItemEntity> items = minecraft.f_91073_.m_6443_(ItemEntity.class, searchBox, Entity::m_6084_);
        ItemEntity best = null;
        // Squared pickup distance
        double bestDistance = 4.0D;

        for (ItemEntity item : items) {
            // Each item's box is grown by 0.3 before it is clipped against the segment from eye to
            // end, which makes small items easier to hit. An empty result means the ray misses
            // that item.
            Optional<Vec3> hit = item.m_20191_().m_82400_(0.3D).m_82371_(eye, end);
            if (hit.isEmpty()) {
                continue;
            }

            // Squared distances are compared against the squared limit. The strict less-than drops
            // hits at exactly 2 blocks and keeps the first of equal hits.
            double distance = eye.m_82557_(hit.get());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = item;
            }
        }

        // Null when no item box is crossed within range.
        return best;
    }
}
