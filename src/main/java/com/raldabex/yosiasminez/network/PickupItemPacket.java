/*
 * Lets a client ask the server to move one item entity, named by entity id, into the sender's
 * hotbar. handle checks everything again on the server: the sender's state, that the id resolves
 * to an ItemEntity passing m_6084_, the distance bound and the m_142582_ check. It then works on a
 * copy of the entity's stack, lets insertIntoHotbar shrink that copy, and applies only the result:
 * the picked count, a hand swing, and either removing the entity or giving it the leftover.
 */
package com.raldabex.yosiasminez.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PickupItemPacket {

    /**
     * Upper bound for player.m_20280_(itemEntity); the item is rejected only when the value is
     * above 4, so exactly 4 still passes.
     */
    private static final double MAX_PICKUP_DISTANCE_SQR = 4D;
    /**
     * Both passes of insertIntoHotbar use slots 0 to 8.
     */
    private static final int HOTBAR_SIZE = 9;

    /**
     * Sent by the client and resolved again by the server through the level, so a stale or wrong
     * id simply makes handle return.
     */
    private final int entityId;

    public PickupItemPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(PickupItemPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
    }

    public static PickupItemPacket decode(FriendlyByteBuf buf) {
        return new PickupItemPacket(buf.m_130242_());
    }

    public static void handle(PickupItemPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || player.m_5833_() || !player.m_6084_()) return;
            if (!player.m_6144_()) return;

            Entity entity = player.m_9236_().m_6815_(msg.entityId);
            if (!(entity instanceof ItemEntity itemEntity) || !itemEntity.m_6084_()) return;
            if (player.m_20280_(itemEntity) > MAX_PICKUP_DISTANCE_SQR) return;
            if (!player.m_142582_(itemEntity)) return;

            // A copy is used so the entity's own stack stays unchanged until the result is known;
            // with 10 in and 3 left, picked is 7.
            ItemStack remaining = itemEntity.m_32055_().m_41777_();
            int originalCount = remaining.m_41613_();

            insertIntoHotbar(player, remaining);

            int picked = originalCount - remaining.m_41613_();
            // Nothing fit, so the entity, the swing and the inventory are left untouched.
            if (picked <= 0) return;

            player.m_7938_(itemEntity, picked);
            player.m_21011_(InteractionHand.MAIN_HAND, true);

            // If everything fit, the entity is removed; otherwise it keeps only the leftover copy.
            if (remaining.m_41619_()) {
                itemEntity.m_146870_();
            } else {
                itemEntity.m_32045_(remaining);
            }

            // These two calls come last, after the slots and the entity have their final contents.
            player.m_150109_().m_6596_();
            player.f_36096_.m_38946_();
        });

        context.setPacketHandled(true);
    }

    // Tops up matching hotbar stacks first, then fills empty hotbar slots.
    private static void insertIntoHotbar(ServerPlayer player, ItemStack remaining) {
        for (int slot = 0; slot < HOTBAR_SIZE; slot++) {
            if (remaining.m_41619_()) return;

            ItemStack target = player.m_150109_().m_8020_(slot);
            if (target.m_41619_()) continue;
            if (!ItemStack.m_150942_(target, remaining)) continue;
            if (target.m_41613_() >= target.m_41741_()) continue;

            // The move is capped by the room left in the target: with m_41741_ 64, count 60 and 10
            // remaining, 4 move and 6 go on to later slots.
            int move = Math.min(remaining.m_41613_(), target.m_41741_() - target.m_41613_());
            target.m_41769_(move);
            remaining.m_41774_(move);
        }

        for (int slot = 0; slot < HOTBAR_SIZE; slot++) {
            if (remaining.m_41619_()) return;

            ItemStack target = player.m_150109_().m_8020_(slot);
            if (!target.m_41619_()) continue;

            // An empty slot takes at most remaining.m_41741_(), so a large stack is split across
            // several empty slots; anything still left after slot 8 stays in remaining for the
            // caller.
            int move = Math.min(remaining.m_41613_(), remaining.m_41741_());
            ItemStack placed = remaining.m_41777_();
            placed.m_41764_(move);

            player.m_150109_().m_6836_(slot, placed);
            remaining.m_41774_(move);
        }
    }
}
