/*
 * Sets up the client side: it registers the client network and render hooks, gives the ice vortex
 * entity a renderer with no texture, and listens for animation-sync packets. Each packet carries a
 * UUID, an entity id and an animation path. The handler reads these on arrival, then switches to
 * the client thread to find the player and play the named keyframe animation on a new layer of
 * that player's animation stack. A one-shot timer later removes that layer, again on the client
 * thread.
 */
package com.lorviria;

import com.lorviria.network.LorviRiaClientNetwork;
import com.lorviria.render.LorviRiaRenderer;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class LorviRiaClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        LorviRiaClientNetwork.register();
        LorviRiaRenderer.register();
        EntityRendererRegistry.register(LorviRiaMod.ICE_VORTEX_ENTITY, EmptyRenderer::new);

        // Fields are read in the order sendAnimationToAll writes them: UUID, then int id, then
        // string. They are copied into locals before client.execute, so the later task uses these
        // values and not the buffer.
        ClientPlayNetworking.registerGlobalReceiver(LorviRiaMod.ANIMATION_SYNC, (client, handler, buf, responseSender) -> {
            UUID playerUUID = buf.method_10790();
            int playerId = buf.readInt();
            String animationId = buf.method_19772();

            client.execute(() -> {
                // If field_1687 is null, the packet is dropped without any message.
                if (client.field_1687 != null) {
                    // First try: by network ID
                    var entity = client.field_1687.method_8469(playerId);

                    // Second try: by UUID
                    if (entity == null) {
                        entity = client.field_1687.method_18470(playerUUID);
                    }

                    // If neither lookup finds an entity, or the entity is not a class_742, nothing
                    // is played.
                    if (entity instanceof class_742 player) {
                        // The animation id is always looked up in the "lorviria" namespace, so the
                        // server sends only the path part.
                        class_2960 animId = new class_2960("lorviria", animationId);
                        // An unknown path gives null here, and playback is skipped without an
                        // error.
                        KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(animId);

                        if (animation != null) {
                            // Each packet adds its own new layer at priority 0. Overlapping
                            // packets for one player therefore stack separate layers rather than
                            // replacing each other, and each layer is removed by its own timer.
                            AnimationStack animationStack = PlayerAnimationAccess.getPlayerAnimLayer(player);

                            // Create temporary layer
                            ModifierLayer<IAnimation> tempLayer = new ModifierLayer<>();

                            // Add layer with priority 0
                            animationStack.addAnimLayer(0, tempLayer);

                            // Add animation
                            tempLayer.setAnimation(new KeyframeAnimationPlayer(animation));

                            // Remove after animation duration
                            float duration = animation.getLength();
                            // Length is in ticks, 50 ms each, with 200 ms of slack; for example a
                            // length of 30 gives 1700 ms.
                            int removeDelay = (int)(duration * 50) + 200;

                            // A new single-thread scheduler is made for each animation and only
                            // waits out the delay. The removal is handed back to client.execute so
                            // the animation stack is changed only on the client thread.
                            ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
                            scheduler.schedule(() -> {
                                client.execute(() -> animationStack.removeLayer(tempLayer));
                            }, removeDelay, TimeUnit.MILLISECONDS);
                            // The pending removal still runs; the thread ends afterwards
                            scheduler.shutdown();
                        }
                    }
                }
            });
        });
    }
    /**
     * Renderer registered for ICE_VORTEX_ENTITY. It overrides only method_3931, which returns null
     * for every entity.
     */
    @Environment(EnvType.CLIENT)
    private static class EmptyRenderer extends class_897<class_1297> {
        protected EmptyRenderer(class_5617.class_5618 context) {
            super(context);
        }

        @Override
        public class_2960 method_3931(class_1297 entity) {
            return null; // No texture
        }
    }
}
