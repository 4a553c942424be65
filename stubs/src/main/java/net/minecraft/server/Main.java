// Plain stand-in of the host class net.minecraft.server.Main, written from the mod's calls.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

// Starts the game with the mod: one player "Player" logs in, the game ticks 20 times a second,
// each line typed on standard input runs as that player's command, and what is sent to the
// player is printed.
public class Main {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = MinecraftServer.start();
        ServerPlayer player = server.login("Player");
        int[] printed = {0};
        Object lock = new Object();
        Runnable print = () -> {
            List<Component> messages = player.messages();
            while (printed[0] < messages.size()) {
                System.out.println(messages.get(printed[0]++).getString());
            }
            System.out.flush();
        };

        // Typed lines wait here; the tick thread (the server thread) runs them after its tick.
        Queue<String> commands = new ConcurrentLinkedQueue<>();
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleAtFixedRate(() -> {
            try {
                synchronized (lock) {
                    server.tick();
                    String command;
                    while ((command = commands.poll()) != null) {
                        server.runCommand(player, command);
                    }
                    Minecraft.m_91087_().tick();
                    print.run();
                }
            } catch (Throwable e) {
                // A failing tick is reported and the game goes on.
                e.printStackTrace();
            }
        }, 0, 50, TimeUnit.MILLISECONDS);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String command = line.strip();
            if (command.isEmpty()) {
                continue;
            }
            commands.add(command);
        }
        // Input has ended: one more tick runs the last commands, then the game stops.
        Thread.sleep(100);
        ticker.shutdown();
        ticker.awaitTermination(1, TimeUnit.SECONDS);
        synchronized (lock) {
            print.run();
        }
        System.exit(0);
    }
}
