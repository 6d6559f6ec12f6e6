// Stand-in for the dedicated server's loop: one operator player in one level, played by the single client, ticked
// 20 times a second (the client after it, respawning the player on death), each line typed on standard input run as a
// command; "stop" ends it.
package standin.launch;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class StandInServer {
    private static MinecraftServer server;
    private static class_3222 player;

    private StandInServer() {}

    /** Starts the server (once) with the operator player standing in the given dimension. */
    public static synchronized class_3222 start(String dimension) {
        if (server == null) {
            Launcher.start();
            server = new MinecraftServer();
            ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
            CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), null,
                    class_2170.class_5364.field_25419);
            ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
            class_3218 level = level(dimension);
            player = new class_3222(server, level);
            level.method_8649(player);
            server.method_3760().method_14571().add(player);
            // The single client plays as this player and joins its level; JEI starts then, as on joining a world; then JOIN.
            join();
            standin.jei.JeiHost.start();
            ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, (id, buf) -> ServerPlayNetworking.send(player, id, buf), server);
        }
        return player;
    }

    /** The client joins its player's level: a client level of that dimension (kept if it is the same) and a client player in it. */
    private static void join() {
        ServerPlayNetworking.clientPlayer = player;
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1687.method_27983() != player.method_51469().method_27983()) {
            client.field_1687 = new class_638(player.method_51469().method_27983());
        }
        client.field_1724 = new class_746(client, client.field_1687);
    }

    public static MinecraftServer server() {
        return server;
    }

    /** The server's level of the dimension, by id ("ad_astra:moon"). */
    public static class_3218 level(String dimension) {
        return server.method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(dimension)));
    }

    /** One server tick, then one client tick; the client, having no death screen to click, asks at once to respawn its dead player. */
    public static void tick() {
        server.method_3748(() -> true);
        class_310.method_1551().method_1574();
        if (player.method_29504()) {
            player = server.method_3760().method_14556(player, false);
            join();
        }
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** Runs one command as the operator player; what it sends back is printed by the player. */
    public static void execute(String command) {
        try {
            server.method_3734().method_9235().execute(command, player.method_5671());
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("Command failed: " + e);
        }
    }

    public static void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(class_310.method_1551()), class_310.method_1551());
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    static void run(String dimension) throws Exception {
        ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
        try {
            thread.submit(() -> start(dimension)).get();
        } catch (Exception e) {
            thread.shutdownNow();
            throw e;
        }
        thread.scheduleAtFixedRate(() -> {
            try {
                tick();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 50, 50, TimeUnit.MILLISECONDS);
        System.out.println("[server] started in " + dimension + "; type a command, or stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String command = line.trim().startsWith("/") ? line.trim().substring(1) : line.trim();
            if (!command.isEmpty()) {
                thread.submit(() -> execute(command)).get();
            }
        }
        thread.submit(StandInServer::stop).get();
        thread.shutdownNow();
        System.out.println("[server] stopped");
    }
}
