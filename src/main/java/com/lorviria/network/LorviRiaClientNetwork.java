/*
 * Turns Ice Blast packets from the server into per-caster render state and sounds on the client.
 * register installs two receivers, and each reads its packet in full before handing the values to
 * client.execute. That task updates LorviRiaRenderData.playerData, keyed by caster UUID, and plays
 * a sound through the client world. The ice-blast packet either fills an entry with launch data
 * or, with a false flag, removes the entry. The release packet adds target, radius, tick and owner
 * position to an entry and marks it released.
 */
package com.lorviria.network;

import com.lorviria.LorviRiaMod;
import com.lorviria.render.LorviRiaRenderData;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_3419;

/**
 * Client-side packet handlers.
 */
@Environment(EnvType.CLIENT)
public class LorviRiaClientNetwork {

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(LorviRiaNetwork.ICE_BLAST_PACKET,
                (client, handler, buf, responseSender) -> {
            // Reads must follow the exact write order in LorviRiaNetwork.syncLaunch and
            // syncRemove; a mismatch shifts every later field.
            boolean active = buf.readBoolean();
            // The UUID keys playerData, so packets for different casters never share one render
            // entry.
            UUID playerUUID = buf.method_10790();

            // A false flag carries nothing after the UUID, since syncRemove writes only those two
            // fields, so the else branch reads no more bytes.
            if (active) {
                class_243 startPos = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
                class_243 direction = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
                float maxDistance = buf.readFloat();
                // All fields are read here into locals. Only these captured values cross into the
                // client-thread task, where the shared map and the world are touched.
                long launchTick = buf.readLong();

                client.execute(() -> {
                    LorviRiaRenderData data = LorviRiaRenderData.playerData.get(playerUUID);
                    // A launch for a caster with no entry creates one; an existing entry is reused
                    // and overwritten.
                    if (data == null) {
                        data = new LorviRiaRenderData();
                        LorviRiaRenderData.playerData.put(playerUUID, data);
                    }
                    data.startPos = startPos;
                    data.direction = direction;
                    data.maxDistance = maxDistance;
                    data.launchTick = launchTick;
                    data.active = true;
                    // Resetting released and exploded lets a later launch reuse the entry from an
                    // earlier blast without showing that blast's release state.
                    data.released = false;
                    data.exploded = false;
                    // The sound needs both the world and the local player; if either is null the
                    // render data is still stored, just without sound.
                    if (client.field_1687 != null && client.field_1724 != null) {
                        client.field_1687.method_43128(
                            client.field_1724,
                            startPos.field_1352, startPos.field_1351, startPos.field_1350,
                            LorviRiaMod.ICE_BLAST_LAUNCH,
                            class_3419.field_15248,
                            0.4f, 1.0f
                        );                    }                });
            } else {
                // Removal also runs on the client thread; a UUID with no entry leaves the map
                // unchanged.
                client.execute(() -> LorviRiaRenderData.playerData.remove(playerUUID));
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(LorviRiaNetwork.RELEASE_PACKET,
                (client, handler, buf, responseSender) -> {
            // This uses the same flag-then-UUID header, but syncRelease only writes true, and a
            // false flag is read and then ignored.
            boolean active = buf.readBoolean();
            UUID playerUUID = buf.method_10790();

            if (active) {
                class_243 targetPos = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
                float explosionRadius = buf.readFloat();
                long releaseTick = buf.readLong();
                // The owner position is read last because syncRelease appends it after the tick.
                class_243 ownerPos = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());

                client.execute(() -> {
                    LorviRiaRenderData data = LorviRiaRenderData.playerData.get(playerUUID);
                    // A release with no prior entry gets a fresh one, whose launch fields this
                    // packet does not set.
                    if (data == null) {
                        data = new LorviRiaRenderData();
                        LorviRiaRenderData.playerData.put(playerUUID, data);
                    }
                    data.targetPos = targetPos;
                    data.explosionRadius = explosionRadius;
                    data.releaseTick = releaseTick;
                    data.ownerPos = ownerPos;
                    // Only released changes here; active and exploded keep whatever the launch
                    // handler set.
                    data.released = true;
                    // Play the release sound at the blast location
                    if (client.field_1687 != null && client.field_1724 != null) {
                        client.field_1687.method_43128(
                            client.field_1724,
                            targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                            LorviRiaMod.ICE_BLAST_RELEASE,
                            class_3419.field_15248,
                            0.4f, 1.0f
                        );
                    }                });
            }
        });
    }
}
