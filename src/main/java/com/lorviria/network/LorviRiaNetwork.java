/*
 * Builds and sends the Ice Blast packets from the server. Each sync method writes a boolean flag
 * and the caster's UUID, then its payload, into one buffer. A copy goes to each player in the
 * caster's world that passes the distance filter. The write order must match the reads in
 * LorviRiaClientNetwork. sendAutoRelease differs: it carries only the UUID and goes to the caster
 * alone.
 */
package com.lorviria.network;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Networking manager for Ice Blast synchronisation.
 *
 * This class only handles server-side send calls. Client-side receivers
 * are registered in {@link LorviRiaClientNetwork}.
 */
public class LorviRiaNetwork {

    /**
     * ICE_BLAST_PACKET carries both launch and removal, told apart by the leading boolean.
     */
    public static final class_2960 ICE_BLAST_PACKET  = new class_2960("lorviria", "ice_blast");
    public static final class_2960 RELEASE_PACKET     = new class_2960("lorviria", "release");
    public static final class_2960 AUTO_RELEASE_PACKET = new class_2960("lorviria", "auto_release");

    /**
     * Unlike the other packets, no flag precedes the UUID here, and only the caster receives it.
     */
    public static void sendAutoRelease(class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10797(player.method_5667());
        ServerPlayNetworking.send(player, AUTO_RELEASE_PACKET, buf);
    }

    public static void syncLaunch(class_3222 player, class_243 startPos, class_243 direction, float maxDistance, long launchTick) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(true);
        buf.method_10797(player.method_5667());
        buf.writeDouble(startPos.field_1352);
        buf.writeDouble(startPos.field_1351);
        buf.writeDouble(startPos.field_1350);
        buf.writeDouble(direction.field_1352);
        buf.writeDouble(direction.field_1351);
        buf.writeDouble(direction.field_1350);
        buf.writeFloat(maxDistance);
        buf.writeLong(launchTick);

        // The filter keeps players whose squared distance to the caster is under 2500, which is 50
        // blocks; the caster itself passes with distance 0.
        for (class_3222 p : player.method_51469().method_18766(p -> p.method_5858(player) < 2500)) {
            // Each recipient gets its own copy of the buffer, so no send consumes another's bytes.
            ServerPlayNetworking.send(p, ICE_BLAST_PACKET, new class_2540(buf.copy()));
        }
    }

    public static void syncRelease(class_3222 player, class_243 targetPos, float explosionRadius, long releaseTick) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(true);
        buf.method_10797(player.method_5667());
        buf.writeDouble(targetPos.field_1352);
        buf.writeDouble(targetPos.field_1351);
        buf.writeDouble(targetPos.field_1350);
        buf.writeFloat(explosionRadius);
        // The tick precedes the owner position, matching the client's read order of target,
        // radius, tick, then owner.
        buf.writeLong(releaseTick);
        // Append the server-side owner position so renderers use it as anchor.
        buf.writeDouble(player.method_23317());
        buf.writeDouble(player.method_23318());
        buf.writeDouble(player.method_23321());

        for (class_3222 p : player.method_51469().method_18766(p -> p.method_5858(player) < 2500)) {
            ServerPlayNetworking.send(p, RELEASE_PACKET, new class_2540(buf.copy()));
        }
    }

    public static void syncRemove(class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        // False tells the client's ice-blast handler to drop this caster's render entry; nothing
        // follows the UUID.
        buf.writeBoolean(false);
        buf.method_10797(player.method_5667());
        for (class_3222 p : player.method_51469().method_18766(p -> p.method_5858(player) < 2500)) {
            ServerPlayNetworking.send(p, ICE_BLAST_PACKET, new class_2540(buf.copy()));
        }
    }
}
