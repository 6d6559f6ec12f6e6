// Stand-in for Fabric API's ServerPlayNetworking: packets go straight to the ClientPlayNetworking receivers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new LinkedHashMap<>();
    // Stand-in only: the server client packets reach (set when SERVER_STARTING fires).
    public static MinecraftServer server;
    // Stand-in only: the player the single stand-in client plays as (the start's player; it hears every player's packets).
    public static class_3222 clientPlayer;

    private ServerPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler channelHandler) {
        return RECEIVERS.putIfAbsent(channelName, channelHandler) == null;
    }

    public static void send(class_3222 player, class_2960 channelName, class_2540 buf) {
        ClientPlayNetworking.receive(channelName, buf);
    }

    // Stand-in only: a packet from the client, handled as sent by clientPlayer.
    public static void receive(class_2960 channelName, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channelName);
        class_3222 player = clientPlayer;
        if (handler == null || player == null) {
            return;
        }
        buf.unwrap().readerIndex(0);
        handler.receive(server, player, player.field_13987, buf, (id, reply) -> send(player, id, reply));
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
