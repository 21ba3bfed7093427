/*
 * Sets up the mod on both sides. Its effects, sounds, ice vortex entity type, ice-blast damage key
 * and animation-sync channel id are static constants, and onInitialize registers them under the
 * lorviria namespace. It builds damage sources for that key from a world's registries and sends
 * animation packets to the server's player list. It also accepts an auto-release packet, which is
 * passed to LorviRiaCommand only when the UUID inside matches the sender.
 */
package com.lorviria;

import com.lorviria.command.LorviRiaCommand;
import com.lorviria.effect.BoneChillEffect;
import com.lorviria.effect.ChillingTouchEffect;
import com.lorviria.effect.ColdFeetEffect;
import com.lorviria.effect.ColdFeetStunEffect;
import com.lorviria.effect.LorviRiaEffect;
import com.lorviria.effect.IceVortexEffect;
import com.lorviria.entity.IceVortexEntity;
import com.lorviria.event.PlayerDamageHandler;
import com.lorviria.network.LorviRiaNetwork;

import io.netty.buffer.Unpooled;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class LorviRiaMod implements ModInitializer {

    public static final String MOD_ID = "lorviria";

    /**
     * Each effect is created once here. onInitialize registers these same instances, so other code
     * that compares against the constants refers to the registered objects.
     */
    public static final class_1291 ICE_BLAST_EFFECT = new LorviRiaEffect();
    public static final class_1291 COLD_FEET_EFFECT = new ColdFeetEffect();
    public static final class_1291 COLD_FEET_STUN_EFFECT = new ColdFeetStunEffect();
    /**
     * Sound events are built from their id here but are only added to the sound registry,
     * field_41172, when onInitialize registers them under the same path.
     */
    public static final class_3414 ICE_VORTEX_LOOP = class_3414.method_47908(new class_2960(MOD_ID, "ice_vortex_loop"));

    public static final class_1291 ICE_VORTEX_EFFECT = new IceVortexEffect();
    /**
     * Entity type sized 2 by 0.3 and tracked within 64 blocks. onInitialize registers it as
     * lorviria:ice_vortex, and the client pairs it with EmptyRenderer.
     */
    public static final class_1299<IceVortexEntity> ICE_VORTEX_ENTITY =
            FabricEntityTypeBuilder.create(class_1311.field_17715, IceVortexEntity::new)
                    .dimensions(class_4048.method_18384(2f, 0.3f))
                    .trackRangeBlocks(64)
                    .build();
    /**
     * Static and mutable, so whatever is put in this set lasts as long as the loaded class, across
     * worlds. This file only creates it.
     */
    public static final Set<UUID> forceRemove = new HashSet<>();
    public static final class_1291 BONE_CHILL_EFFECT = new BoneChillEffect();
    public static final class_1291 CHILLING_TOUCH_EFFECT = new ChillingTouchEffect();
    public static final class_3414 COLD_FEET_CAST = class_3414.method_47908(new class_2960(MOD_ID, "cold_feet_cast"));

    public static final class_3414 ICE_CRYSTAL_1 = class_3414.method_47908(new class_2960(MOD_ID, "ice_crystal_1"));
    public static final class_3414 ICE_CRYSTAL_2 = class_3414.method_47908(new class_2960(MOD_ID, "ice_crystal_2"));
    public static final class_3414 ICE_CRYSTAL_3 = class_3414.method_47908(new class_2960(MOD_ID, "ice_crystal_3"));
    public static final class_3414 ICE_CRYSTAL_4 = class_3414.method_47908(new class_2960(MOD_ID, "ice_crystal_4"));
    public static final class_3414 ICE_CRYSTAL_5 = class_3414.method_47908(new class_2960(MOD_ID, "ice_crystal_5"));
    public static final class_3414 ICE_BLAST_LAUNCH = class_3414.method_47908(new class_2960(MOD_ID, "ice_blast_launch"));
    public static final class_3414 ICE_BLAST_RELEASE = class_3414.method_47908(new class_2960(MOD_ID, "ice_blast_release"));
    public static final class_3414 ICE_BLAST_EXPLODE = class_3414.method_47908(new class_2960(MOD_ID, "ice_blast_explode"));
    public static final class_3414 COLD_FEET_STUN_SOUND = class_3414.method_47908(new class_2960(MOD_ID, "cold_feet_stun"));
    /**
     * The five crystal sounds in a fixed order, indexed 0 to 4.
     */
    public static final class_3414[] ICE_SOUNDS = {
            ICE_CRYSTAL_1, ICE_CRYSTAL_2, ICE_CRYSTAL_3, ICE_CRYSTAL_4, ICE_CRYSTAL_5
    };
    /**
     * Channel id shared by sendAnimationToAll and the receiver in LorviRiaClient. Both sides must
     * use the same payload layout on it.
     */
    public static final class_2960 ANIMATION_SYNC = new class_2960(MOD_ID, "animation_sync");
    /**
     * Holds only the key. lorviRiaDamage resolves the damage type from this id each time it is
     * called, so an entry with this id must exist in the world's field_42534 registry.
     */
    public static final class_5321<class_8110> ICE_BLAST_DAMAGE_KEY = class_5321.method_29179(
            class_7924.field_42534,
            new class_2960(MOD_ID, "ice_blast_damage")
    );

    /**
     * Builds a new damage source on each call. It goes from world.method_30349() to the
     * field_42534 registry and fetches the entry for ICE_BLAST_DAMAGE_KEY, which is why a world is
     * required.
     */
    public static class_1282 lorviRiaDamage(class_1937 world) {
        return new class_1282(
                world.method_30349()
                        .method_30530(class_7924.field_42534)
                        .method_40290(ICE_BLAST_DAMAGE_KEY)
        );
    }

    /**
     * Sends to each player in method_3760().method_14571(). No range or dimension filter is
     * applied, and the animating player is not skipped.
     */
    public static void sendAnimationToAll(class_3222 player, String animationId) {
        // One buffer is built and each send gets its own copy; the write order must match the
        // client receiver.
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10797(player.method_5667());
        buf.writeInt(player.method_5628());
        buf.method_10814(animationId);

        for (class_3222 serverPlayer : player.method_5682().method_3760().method_14571()) {
            // Each packet wraps buf.copy(), so no send shares reader or writer indices with
            // another, and the source buffer stays as written.
            ServerPlayNetworking.send(serverPlayer, ANIMATION_SYNC, new class_2540(buf.copy()));
        }
    }
    public static final class_3414 CHILLING_TOUCH_SOUND = class_3414.method_47908(new class_2960(MOD_ID, "chilling_touch"));
    /**
     * Runs once when the mod loads. All static constants above already exist, but the game only
     * knows the effects, sounds and entity type once these calls are made.
     */
    @Override
    public void onInitialize() {
        // Register effects
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "ice_blast"), ICE_BLAST_EFFECT);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "bone_chill"), BONE_CHILL_EFFECT);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "cold_feet"), COLD_FEET_EFFECT);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "cold_feet_stun"), COLD_FEET_STUN_EFFECT);
        // Register command
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            LorviRiaCommand.register(dispatcher);
        });
        // The path chilling_touch is used in both the sound registry and the effect registry. Ids
        // only need to be unique within one registry, so the two do not clash, and cold_feet_stun
        // is reused the same way.
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "chilling_touch"), CHILLING_TOUCH_SOUND);
        // Register effects
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "chilling_touch"), CHILLING_TOUCH_EFFECT);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "ice_vortex_loop"), ICE_VORTEX_LOOP);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "cold_feet_stun"), COLD_FEET_STUN_SOUND);
        // Register sounds
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "ice_crystal_1"), ICE_CRYSTAL_1);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "ice_crystal_2"), ICE_CRYSTAL_2);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "ice_crystal_3"), ICE_CRYSTAL_3);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "ice_crystal_4"), ICE_CRYSTAL_4);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "ice_crystal_5"), ICE_CRYSTAL_5);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "ice_blast_launch"), ICE_BLAST_LAUNCH);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "ice_blast_release"), ICE_BLAST_RELEASE);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "ice_blast_explode"), ICE_BLAST_EXPLODE);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "cold_feet_cast"), COLD_FEET_CAST);

        // ice_vortex likewise names both an effect and the entity type, each in its own registry.
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "ice_vortex"), ICE_VORTEX_EFFECT);
        class_2378.method_10230(class_7923.field_41177, new class_2960(MOD_ID, "ice_vortex"), ICE_VORTEX_ENTITY);

        PlayerDamageHandler.register();
        // The handler reads a UUID and acts only when it equals the sending player's own UUID.
        // Packets naming any other UUID are dropped without a reply.
        ServerPlayNetworking.registerGlobalReceiver(LorviRiaNetwork.AUTO_RELEASE_PACKET,
                (server, player, handler, buf, responseSender) -> {

            UUID uuid = buf.method_10790();
            if (!player.method_5667().equals(uuid)) {
                return;
            }
            // autoRelease is queued onto the server thread through server.execute instead of
            // running on the thread that delivered the packet.
            server.execute(() -> LorviRiaCommand.autoRelease(uuid));
                });

    }
}
