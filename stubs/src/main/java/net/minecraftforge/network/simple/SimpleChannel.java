// Plain stand-in of the host class net.minecraftforge.network.simple.SimpleChannel, written from the mod's calls.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A channel of numbered message types. Each message travels as bytes: its id and its encoded
 * body go into a FriendlyByteBuf, the other side reads the id, decodes and handles it. The
 * stand-in's one client is the local player's: messages for other players are kept in dropped().
 */
public class SimpleChannel {
    private record Registration<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder,
                                   Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Integer, Registration<?>> byId = new LinkedHashMap<>();
    private final Map<Class<?>, Registration<?>> byType = new LinkedHashMap<>();
    private final List<Object> dropped = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.containsKey(index)) {
            throw new IllegalArgumentException("Duplicate message id " + index + " on channel " + name);
        }
        Registration<M> registration = new Registration<>(index, encoder, decoder, messageConsumer);
        byId.put(index, registration);
        byType.put(messageType, registration);
    }

    /** Server to client: reaches the local client when the target is (or is tracked by) the local player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        boolean reachesLocal;
        if (target.getDistributor() == PacketDistributor.PLAYER) {
            ServerPlayer player = (ServerPlayer) target.getTarget();
            reachesLocal = local != null && player.m_20148_().equals(local.m_20148_());
        } else {
            // The local client tracks every entity of the one level, so it always receives these.
            Entity entity = (Entity) target.getTarget();
            reachesLocal = local != null && entity != null;
        }
        if (reachesLocal) {
            deliver(message, null);
        } else {
            dropped.add(message);
        }
    }

    /** Client to server: handled with the local player's ServerPlayer as the sender. */
    public <M> void sendToServer(M message) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        ServerPlayer sender = local == null ? null : local.serverPlayer();
        if (sender == null) {
            dropped.add(message);
            return;
        }
        deliver(message, sender);
    }

    /** Encodes the message into bytes, then reads it back and handles it on the receiving side. */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Registration<M> registration = (Registration<M>) byType.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(registration.id());
        registration.encoder().accept(message, buf);

        Registration<Object> received = (Registration<Object>) byId.get(buf.m_130242_());
        Object decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(decoded, () -> context);
    }

    /** Host-internal: the registered message ids, in registration order. */
    public List<Integer> registeredIds() {
        return List.copyOf(byId.keySet());
    }

    /** Host-internal: the messages that reached no client (or no server). */
    public List<Object> dropped() {
        return Collections.unmodifiableList(dropped);
    }
}
