// Plain stand-in of the host class net.minecraft.server.MinecraftServer, written from the mod's calls.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Executor;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

// The game server: one level, its players, the commands, and the tick. It runs in the same JVM as
// the client (like single player), and each player gets a mirror on the client side.
public class MinecraftServer implements Executor {
    private static MinecraftServer current;

    private final ServerLevel level;
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private Thread serverThread = Thread.currentThread();
    private int tickCount;

    private MinecraftServer() {
        this.level = new ServerLevel(this);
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
        return server;
    }

    // The server last started.
    public static MinecraftServer current() {
        return current;
    }

    public ServerLevel overworld() {
        return level;
    }

    public CommandDispatcher<CommandSourceStack> getCommandDispatcher() {
        return dispatcher;
    }

    public int getTickCount() {
        return tickCount;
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
    // PlayerLoggedInEvent.
    public ServerPlayer login(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, level, uuid, name);
        player.setPos(0.5D, 64.0D, 0.5D);
        playerList.add(player);
        level.m_7967_(player);
        addClientMirror(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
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

    // Logs a player out: PlayerLoggedOutEvent, then the player leaves.
    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerList.remove(player);
        player.setRemoved();
        removeClientMirror(player);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null && minecraft.f_91074_.m_20148_().equals(player.m_20148_())) {
            minecraft.f_91074_ = null;
        }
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
        player.setPos(0.5D, 64.0D, 0.5D);
        playerList.add(player);
        level.m_7967_(player);
        addClientMirror(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
        return player;
    }

    // One server tick: queued tasks run, the level's time goes on, each player ticks.
    public void tick() {
        serverThread = Thread.currentThread();
        runTasks();
        tickCount++;
        level.setGameTime(level.m_46467_() + 1);
        level.setDayTime(level.m_46468_() + 1);
        for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) {
            player.tick();
        }
    }

    // Runs the task now on the server thread, else queues it for the next tick.
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) {
            task.run();
        } else {
            synchronized (tasks) {
                tasks.add(task);
            }
        }
    }

    private void runTasks() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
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
