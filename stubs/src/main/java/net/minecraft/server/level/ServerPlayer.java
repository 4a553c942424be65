// Plain stand-in of the host class net.minecraft.server.level.ServerPlayer, written from the mod's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

// A player on the server. Every system message sent to it is kept.
public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
    }

    // The player's tick; then an open menu that is no longer valid (stillValid) is closed.
    @Override
    public void tick() {
        super.tick();
        if (!f_36096_.m_6875_(this)) {
            m_6915_();
        }
    }

    // serverLevel
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    // changeDimension: the player moves into the destination level, then
    // PlayerChangedDimensionEvent. Leaving the End for the overworld wins the game: the player is
    // respawned from the End (a clone that is no death) and the new player is returned.
    public Entity changeDimension(ServerLevel destination) {
        ServerLevel origin = m_284548_();
        if (origin.dimension().equals(Level.END) && destination.dimension().equals(Level.OVERWORLD)) {
            return server.respawn(this, true);
        }
        origin.removeEntity(this);
        setLevel(destination);
        destination.m_7967_(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, origin.dimension(), destination.dimension()));
        return this;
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

    // The local client's player when it is this player's mirror, else null.
    public LocalPlayer localMirror() {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        return local != null && local.m_20148_().equals(m_20148_()) ? local : null;
    }

    // Each change of an effect is sent to the player's own client, which keeps a copy.
    @Override
    protected void onEffectChanged(MobEffect effect) {
        LocalPlayer local = localMirror();
        if (local == null) {
            return;
        }
        MobEffectInstance instance = getEffect(effect);
        if (instance == null) {
            local.m_21195_(effect);
        } else {
            local.forceAddEffect(new MobEffectInstance(instance));
        }
    }

    // closeContainer: the open menu is removed and the inventory menu is back; the local
    // client closes its screen too.
    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = inventoryMenu;
        LocalPlayer local = localMirror();
        if (local != null) {
            Minecraft.m_91087_().f_91080_ = null;
            local.f_36096_ = local.inventoryMenu;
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

    // completeUsingItem: the player's own client is told (entity event 9) and completes its use too.
    @Override
    protected void completeUsingItem() {
        boolean using = m_6117_();
        super.completeUsingItem();
        LocalPlayer local = localMirror();
        if (using && local != null) {
            local.handleEntityEvent((byte) 9);
        }
    }

    // Right-click with the item in hand, as the game runs it: RightClickItem, then Item.m_7203_;
    // a new stack in the result replaces the one in hand.
    public InteractionResult useItem(InteractionHand hand) {
        // An item on cooldown is not used at all.
        if (m_36335_().m_41519_(m_21120_(hand).m_41720_())) {
            return InteractionResult.PASS;
        }
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(m_9236_(), this, hand);
        if (result.getObject() != stack) {
            setItemInHand(hand, result.getObject());
        }
        return result.getResult();
    }

    // Right-click on a block: RightClickBlock, then the block's use.
    public InteractionResult useItemOn(BlockPos pos, InteractionHand hand) {
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D,
                pos.m_123343_() + 0.5D), Direction.UP, pos, false);
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, hand, pos, hit);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        BlockState state = m_9236_().m_8055_(pos);
        return state.m_60734_().m_6227_(state, m_9236_(), pos, this, hand, hit);
    }

    // Left-click on a block (starting to break it): LeftClickBlock; true when the click goes on.
    public boolean hitBlock(BlockPos pos, Direction face) {
        return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this, pos, face));
    }

    // Right-click on another entity: EntityInteract.
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        // The clicking client runs the click first with its local player and its copy of the
        // target; then the server handles it.
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer local = localMirror();
        if (local != null && minecraft.f_91073_ != null) {
            Entity clientTarget = minecraft.f_91073_.m_6815_(target.m_19879_());
            if (clientTarget != null) {
                MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(local, hand, clientTarget));
            }
        }
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        return InteractionResult.PASS;
    }
}
