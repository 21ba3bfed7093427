// Stand-in for Fabric API's ServerPlayNetworking: server receivers, and sends delivered to the client here.
package net.fabricmc.fabric.api.networking.v1;

import game.Game;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class ServerPlayNetworking {
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        Game.log("receiver (server) %s", channel);
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /**
     * Hands a copy straight to the client receivers on this thread, or nothing if the player has
     * no client here; Fabric API sends it over the connection.
     */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        Game.log("packet %s -> %s (%d bytes)", channel, player.name, buf.readableBytes());
        if (Game.clientOf(player) != null) {
            ClientPlayNetworking.receive(channel, new class_2540(buf.copy()));
        }
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
