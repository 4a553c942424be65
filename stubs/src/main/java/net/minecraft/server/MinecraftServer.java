// Plain stand-in of the host class net.minecraft.server.MinecraftServer, written from the mod's calls.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

// The game server: one level, its players, the commands, and the tick. It runs in the same JVM as
// the client (like single player), and each player gets a mirror on the client side.
public class MinecraftServer implements Executor {
    private static MinecraftServer current;

    private final ServerLevel level;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    // The saved data of each player that has logged out, by UUID (the world's player data).
    private final Map<UUID, CompoundTag> playerData = new HashMap<>();
    private final PlayerList playerList = new PlayerList();
    // The game rules: one set for every level of the world.
    private final GameRules gameRules = new GameRules();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    private MinecraftServer() {
        this.level = new ServerLevel(this);
        levels.put(Level.OVERWORLD, level);
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
        levels.put(Level.END, new ServerLevel(this, Level.END));
    }

    // Loads the mod (once per JVM), makes a new server with one level, registers the commands and
    // sets up a fresh client level.
    public static MinecraftServer start() {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer();
        current = server;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = new ClientLevel();
        minecraft.f_91074_ = null;
        minecraft.f_91080_ = null;
        return server;
    }

    // The server last started.
    public static MinecraftServer current() {
        return current;
    }

    public ServerLevel overworld() {
        return level;
    }

    // getLevel: the level of a dimension
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    // getGameRules
    public GameRules getGameRules() {
        return gameRules;
    }

    // getPlayerList
    public PlayerList m_6846_() {
        return playerList;
    }

    // getRecipeManager
    public RecipeManager m_129894_() {
        return RecipeManager.current();
    }

    // Logs a player in: the server player joins the level, its client mirror (the local player
    // for the first one) joins the client level with the same id and UUID, then
    // PlayerLoggedInEvent. A player who was here before gets back what was saved at logout, and
    // its client its saved effects.
    public ServerPlayer login(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, level, uuid, name);
        if (playerData.containsKey(uuid)) {
            player.load(playerData.get(uuid));
        }
        join(player);
        sendEffects(player, player);
        startTracking(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    // The player joins at the spawn point: the player list, the level and, as its mirror, the
    // client's level.
    private void join(ServerPlayer player) {
        player.setPos(0.5D, 64.0D, 0.5D);
        playerList.add(player);
        level.m_7967_(player);
        addClientMirror(player);
    }

    // Entity tracking: the joining player and each player already in the level start tracking
    // each other.
    private void startTracking(ServerPlayer player) {
        for (ServerPlayer other : level.m_6907_()) {
            if (other != player) {
                sendEffects(other, player);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
                sendEffects(player, other);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            }
        }
    }

    // When the local client's player joins or starts tracking another, the client's copy of that
    // player gets its active effects; another player's later changes are not sent.
    private void sendEffects(ServerPlayer tracker, ServerPlayer tracked) {
        if (tracker.localMirror() != null
                && Minecraft.m_91087_().f_91073_.m_6815_(tracked.m_19879_()) instanceof AbstractClientPlayer copy) {
            for (MobEffectInstance effect : tracked.getActiveEffects()) {
                copy.forceAddEffect(new MobEffectInstance(effect));
            }
        }
    }

    private void addClientMirror(ServerPlayer player) {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel clientLevel = minecraft.f_91073_;
        String name = player.getScoreboardName();
        boolean local = minecraft.f_91074_ == null || minecraft.f_91074_.m_20148_().equals(player.m_20148_());
        removeClientMirror(player);
        AbstractClientPlayer mirror = local
                ? new LocalPlayer(clientLevel, player.m_20148_(), name)
                : new AbstractClientPlayer(clientLevel, player.m_20148_(), name);
        mirror.m_20234_(player.m_19879_());
        mirror.setPos(player.m_20185_(), player.m_20186_(), player.m_20189_());
        clientLevel.m_7967_(mirror);
        if (local) {
            minecraft.f_91074_ = (LocalPlayer) mirror;
        }
    }

    // The client mirror of a player that leaves or is replaced is removed too.
    private void removeClientMirror(ServerPlayer player) {
        for (AbstractClientPlayer mirror : Minecraft.m_91087_().f_91073_.m_6907_()) {
            if (mirror.m_20148_().equals(player.m_20148_())) {
                mirror.setRemoved();
            }
        }
    }

    // Logs a player out: PlayerLoggedOutEvent, the player is saved, then leaves.
    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerData.put(player.m_20148_(), player.saveWithoutId(new CompoundTag()));
        playerList.remove(player);
        player.setRemoved();
        if (player.localMirror() != null) {
            Minecraft.m_91087_().f_91074_ = null;
        }
        removeClientMirror(player);
    }

    // Respawns a player as a new one with the same id and UUID: the old one leaves, the new one
    // takes over from it (PlayerEvent.Clone), joins, then PlayerRespawnEvent. keepEverything is
    // true when returning from the End rather than after death.
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        playerList.remove(old);
        old.setRemoved();
        ServerPlayer player = new ServerPlayer(this, level, old.m_20148_(), old.getScoreboardName());
        player.m_20234_(old.m_19879_());
        player.restoreFrom(old, keepEverything);
        join(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
        return player;
    }

    // One server tick: the level's time goes on, each player ticks.
    public void tick() {
        for (ServerLevel each : levels.values()) {
            each.setGameTime(each.m_46467_() + 1);
            each.setDayTime(each.m_46468_() + 1);
            each.tickBlockEntities();
        }
        for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) {
            player.tick();
        }
        sendPlayerPositions();
        sendPlayerStates();
        sendItemEntities();
    }

    // Entity tracking of items: each item on the ground has a copy with its id and a copy of its
    // stack in the client's level; the copy of an item that is gone goes too.
    private void sendItemEntities() {
        ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
        if (clientLevel == null) {
            return;
        }
        for (Entity copy : clientLevel.getEntities()) {
            if (copy instanceof ItemEntity && !(level.m_6815_(copy.m_19879_()) instanceof ItemEntity)) {
                copy.setRemoved();
            }
        }
        for (Entity entity : level.getEntities()) {
            if (entity instanceof ItemEntity item) {
                if (clientLevel.m_6815_(item.m_19879_()) instanceof ItemEntity copy) {
                    copy.setPos(item.m_20185_(), item.m_20186_(), item.m_20189_());
                    copy.m_32045_(item.m_32055_().m_41777_());
                } else {
                    ItemEntity copy = new ItemEntity(clientLevel, item.m_20185_(), item.m_20186_(), item.m_20189_(),
                            item.m_32055_().m_41777_());
                    copy.m_20234_(item.m_19879_());
                    clientLevel.m_7967_(copy);
                }
            }
        }
    }

    // What the client is told of each player every tick (entity data, equipment and, for its own
    // player, the inventory menu): health, the gear worn and held (every inventory slot for the
    // local player) and whether an item is in use. A slot whose stack still matches is left alone.
    private void sendPlayerStates() {
        Minecraft minecraft = Minecraft.m_91087_();
        for (ServerPlayer player : playerList.getPlayers()) {
            if (minecraft.f_91073_ == null
                    || !(minecraft.f_91073_.m_6815_(player.m_19879_()) instanceof AbstractClientPlayer copy)) {
                continue;
            }
            copy.setHealth(player.m_21223_());
            Inventory from = player.m_150109_();
            for (int slot = 0; slot < from.m_6643_(); slot++) {
                boolean sent = copy == minecraft.f_91074_ || slot >= Inventory.ARMOR_START
                        || slot == from.f_35977_;
                ItemStack stack = from.m_8020_(slot);
                ItemStack old = copy.m_150109_().m_8020_(slot);
                if (sent && !(ItemStack.m_150942_(stack, old) && stack.m_41613_() == old.m_41613_())) {
                    copy.m_150109_().m_6836_(slot, stack.m_41777_());
                }
            }
            copy.m_150109_().f_35977_ = from.f_35977_;
            if (player.m_6117_() && !copy.m_6117_()) {
                copy.startUsingItemFromServer(player.getUsedItemHand());
            } else if (!player.m_6117_() && copy.m_6117_()) {
                copy.stopUsingItem();
            }
        }
    }

    // Entity tracking: the client's copy of each other player moves to where that player is.
    private void sendPlayerPositions() {
        Minecraft minecraft = Minecraft.m_91087_();
        for (ServerPlayer player : playerList.getPlayers()) {
            Entity mirror = minecraft.f_91073_ == null ? null : minecraft.f_91073_.m_6815_(player.m_19879_());
            if (mirror != null && mirror != minecraft.f_91074_) {
                mirror.setPos(player.m_20185_(), player.m_20186_(), player.m_20189_());
            }
        }
    }

    // Runs the task now: the stand-in does all the server's work on the thread that ticks it.
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    // Runs a typed command line (a leading '/' is dropped) as the player. A failure is sent to
    // the player as a message; returns the command's result, 0 on failure.
    public int runCommand(ServerPlayer player, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        CommandSourceStack source = new CommandSourceStack(this, player);
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
