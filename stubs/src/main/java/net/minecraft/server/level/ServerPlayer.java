// Plain stand-in of the host class net.minecraft.server.level.ServerPlayer, written from the mod's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

// A player on the server. Every system message sent to it is kept.
public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final ServerLevel serverLevel;
    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
        this.serverLevel = level;
    }

    // serverLevel
    public ServerLevel m_284548_() {
        return serverLevel;
    }

    // getServer
    @Override
    public MinecraftServer m_20194_() {
        return server;
    }

    // sendSystemMessage
    @Override
    public void m_213846_(Component message) {
        messages.add(message);
    }

    // The messages sent to this player, in order.
    public List<Component> messages() {
        return Collections.unmodifiableList(messages);
    }

    // closeContainer: the open menu is removed and the inventory menu is back; the local
    // client closes its screen too.
    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = inventoryMenu;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null && minecraft.f_91074_.m_20148_().equals(m_20148_())) {
            minecraft.f_91080_ = null;
            minecraft.f_91074_.f_36096_ = minecraft.f_91074_.inventoryMenu;
        }
    }

    // Takes over from the player this one replaces (respawn): the inventory when nothing is lost
    // or keepInventory is on, Forge's persisted data, then PlayerEvent.Clone.
    public void restoreFrom(ServerPlayer old, boolean keepEverything) {
        if (keepEverything || m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) {
            for (int i = 0; i < old.m_150109_().m_6643_(); i++) {
                m_150109_().m_6836_(i, old.m_150109_().m_8020_(i));
            }
            m_150109_().f_35977_ = old.m_150109_().f_35977_;
        }
        if (keepEverything) {
            setHealth(old.m_21223_());
            m_36324_().m_38705_(old.m_36324_().getFoodLevel());
            m_36324_().m_38717_(old.m_36324_().getSaturationLevel());
        }
        CompoundTag oldData = old.getPersistentData();
        if (oldData.m_128441_(PERSISTED_NBT_TAG)) {
            getPersistentData().m_128365_(PERSISTED_NBT_TAG, oldData.m_128469_(PERSISTED_NBT_TAG));
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, old, !keepEverything));
    }
}
