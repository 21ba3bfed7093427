// Stand-in for Fabric API's ClientPlayNetworking: client receivers, and sends delivered to the server here.
package net.fabricmc.fabric.api.client.networking.v1;

import game.Game;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        Game.log("receiver (client) %s", channel);
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void receive(class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (handler == null) {
            Game.log("packet %s dropped: no client receiver", channel);
            return;
        }
        handler.receive(class_310.method_1551(), new class_634(), buf, new PacketSender() { });
    }

    /**
     * Runs the server receiver at once on the calling thread, with the local server player and the
     * caller's own buffer; Fabric API sends the bytes over the connection instead.
     */
    public static void send(class_2960 channel, class_2540 buf) {
        class_3222 player = Game.localServerPlayer();
        Game.log("packet %s -> server from %s (%d bytes)", channel, player.name, buf.readableBytes());
        ServerPlayNetworking.PlayChannelHandler handler = ServerPlayNetworking.RECEIVERS.get(channel);
        if (handler == null) {
            Game.log("packet %s dropped: no server receiver", channel);
            return;
        }
        handler.receive(player.method_5682(), player, player.field_13987, buf, new PacketSender() { });
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
