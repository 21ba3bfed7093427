/*
 * Draws the client-side ice blast effects once per frame after translucent geometry, reading
 * per-owner state from the shared LorviRiaRenderData.playerData map keyed by UUID. For each entry
 * it finds the owner entity in the client world, then shows up to three phases: a launched blast
 * moving along a direction for up to 100 ticks, a dot shell at the target for 40 ticks after
 * release, and a released blast flying from owner to target over those same 40 ticks. When that
 * flight ends it plays a sound and a particle burst once. Here it writes no entry field but
 * exploded, and it removes entries 80 ticks after release. renderLorviRia and
 * renderExplosionRadius draw around the current pose origin, so every call site pushes and
 * translates first, then pops.
 */
package com.lorviria.render;

import com.lorviria.LorviRiaMod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

/**
 * Renders ice blast visuals - core sphere, outer dot shell and explosion radius
 */
@Environment(EnvType.CLIENT)
public class LorviRiaRenderer {
    // Use white texture for solid color rendering
    private static final net.minecraft.class_2960 WHITE_TEXTURE = new net.minecraft.class_2960("textures/misc/white.png");
    /**
     * Counts frames, so the dot shell spins at a rate tied to frame rate.
     */
    private static int frames = 0;
    
    /**
     * Registers the frame callback; call it once, because a second registration would add another
     * listener, advancing frames twice per frame and doubling the spin speed.
     */
    public static void register() {
        // The callback runs on every rendered frame, so all timing below is derived from world
        // time plus partial tick rather than from how often it runs.
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            var mc = net.minecraft.class_310.method_1551();
            // With no client world the whole frame is skipped, including the frame counter
            // increment, so the spin pauses.
            if (mc.field_1687 == null) return;
            
            // Every translation below subtracts this position, so world coordinates become offsets
            // from the camera before drawing.
            net.minecraft.class_243 camera = context.camera().method_19326();
            net.minecraft.class_4587 poseStack = context.matrixStack();
            // Fraction of the way into the current tick, added to world time below; world time
            // 1000 with 0.4 gives smoothTick 1000.4, so motion advances between ticks instead of
            // jumping.
            float partialTick = context.tickDelta();
            
            // Increment frame counter used for the rotation animation
            frames++;
            // Example: after 200 frames time is 10.0, which renderLorviRia turns into a 300-degree
            // rotation of the dot shell.
            float time = frames * 0.05f;
            
            // Smooth interpolated game time for in-between tick progression
            float smoothTick = mc.field_1687.method_8510() + partialTick;
            
            // Clean up stale render data
            List<UUID> toRemove = new ArrayList<>();
            
            // Render for all players with active blasts
            for (Map.Entry<UUID, LorviRiaRenderData> entry : new HashMap<>(LorviRiaRenderData.playerData).entrySet()) {
                // The loop walks a copy of playerData, and expired keys are collected in toRemove
                // and removed only after the loop, so the shared map is never changed while it is
                // being iterated.
                UUID ownerUUID = entry.getKey();
                LorviRiaRenderData data = entry.getValue();
                
                // Find the owner player by UUID
                net.minecraft.class_1297 owner = null;
                // Linear scan of every loaded entity for each entry on each frame, matching on
                // UUID; the first match wins.
                for (net.minecraft.class_1297 entity : mc.field_1687.method_18112()) {
                    if (entity.method_5667().equals(ownerUUID)) {
                        owner = entity;
                        break;
                    }
                }
                
                // Remove after explosion completes; checked before the owner, so an entry whose
                // owner is not loaded still expires.
                if (data.released && smoothTick - data.releaseTick > 80.0f) {
                    // Example: released at tick 1000, the entry is queued once smoothTick passes
                    // 1080, 40 ticks after the flight ends at 1040; it is still drawn for the rest
                    // of this frame.
                    toRemove.add(ownerUUID);
                }
                
                // Skipping here means nothing is drawn and no explosion fires for this owner, but
                // the expiry check above has already run.
                if (owner == null) continue; // Owner not loaded in the client world
                
                // Launched phase; once released is set this phase stops and the flight phase takes
                // over.
                if (data.active && !data.released) {
                    // Interpolate position using smooth fractional ticks
                    float elapsed = smoothTick - data.launchTick;
                    // Progress clamps to 1 after 100 ticks, so the blast then stays put; 50 ticks
                    // gives 0.5, and with the default maxDistance of 50 the offset is 25 times
                    // direction.
                    float progress = Math.min(1.0f, elapsed / 100.0f);
                    net.minecraft.class_243 currentPos = data.startPos.method_1019(data.direction.method_1021(progress * data.maxDistance));
                    
                    // Only the local player's own launched blast is drawn; other owners' launched
                    // blasts are not shown.
                    if (owner == mc.field_1724) {
                        poseStack.method_22903();
                        // Translates to the blast position relative to the camera, raised by 0.3
                        // on the vertical offset; the same 0.3 lift is used for the dot shell and
                        // the flight.
                        poseStack.method_22904(currentPos.field_1352 - camera.field_1352, currentPos.field_1351 - camera.field_1351 + 0.3, currentPos.field_1350 - camera.field_1350);
                        renderLorviRia(poseStack, time);
                        poseStack.method_22909();
                    }
                }
                
                // The target dot shell is shown only to the local player who owns the blast.
                if (data.released && owner == mc.field_1724) {
                    // Show radius indicator until ice blast lands
                    float elapsed = smoothTick - data.releaseTick;
                    // Shares the 40-tick duration with the flight below, so the shell disappears
                    // on the frame the blast lands.
                    float radiusProgress = Math.min(1.0f, elapsed / 40.0f);
                    
                    if (radiusProgress < 1.0f) {
                        poseStack.method_22903();
                        poseStack.method_22904(data.targetPos.field_1352 - camera.field_1352, data.targetPos.field_1351 - camera.field_1351 + 0.3, data.targetPos.field_1350 - camera.field_1350);
                        renderExplosionRadius(poseStack, data.explosionRadius);
                        poseStack.method_22909();
                    }
                }
                
                // Unlike the two phases above, flight and explosion are drawn for every loaded
                // owner, not only the local player.
                if (data.released) {
                    // Interpolate position: starts at initiator (head), ends at target
                    float elapsed = smoothTick - data.releaseTick;
                    // Example: 10 ticks after release flyProgress is 0.25.
                    float flyProgress = Math.min(1.0f, elapsed / 40.0f);
                    
                    // Show ice blast flying until it lands
                    net.minecraft.class_243 startPos = data.ownerPos != null ? data.ownerPos : owner.method_33571();
                    // Starts from ownerPos when set, otherwise from a position read from the owner
                    // each frame, then moves flyProgress of the way toward targetPos; at 0.25 the
                    // blast is a quarter of the way along the straight line.
                    net.minecraft.class_243 visiblePos = startPos.method_1019(data.targetPos.method_1020(startPos).method_1021(flyProgress));
                    
                    // At flyProgress 1 the blast is hidden, so it is never drawn sitting on the
                    // target.
                    if (flyProgress < 1.0f) {
                        poseStack.method_22903();
                        poseStack.method_22904(visiblePos.field_1352 - camera.field_1352, visiblePos.field_1351 - camera.field_1351 + 0.3, visiblePos.field_1350 - camera.field_1350);
                        renderLorviRia(poseStack, time);
                        poseStack.method_22909();
                    }
                    
                    // Spawn explosion particles once when it reaches target
                    if (flyProgress >= 1.0f && !data.exploded) {
                        // Set before any effect is spawned, so the burst fires once per entry even
                        // though this branch is reached on every frame until removal; it is set
                        // even when no local player exists and the sound is skipped.
                        data.exploded = true;
                        float r = data.explosionRadius;
                        
                        // Explosion sound
                        if (mc.field_1724 != null) {
                            // Played once at the target position; skipped when there is no local
                            // player to pass in.
                            mc.field_1687.method_43128(mc.field_1724, data.targetPos.field_1352, data.targetPos.field_1351, data.targetPos.field_1350, LorviRiaMod.ICE_BLAST_EXPLODE, net.minecraft.class_3419.field_15248, 1.5f, 1.0f);
                        }
                        
                        // Explosion burst at target
                        for (int i = 0; i < 20; i++) {
                            // Twenty particles at one block above the target with zero velocity.
                            mc.field_1687.method_8406(net.minecraft.class_2398.field_17909,
                                data.targetPos.field_1352, data.targetPos.field_1351 + 1, data.targetPos.field_1350,
                                0, 0, 0);
                        }
                        
                        // Expanding shockwave spheres
                        for (int i = 0; i < (int)(r * 15); i++) {
                            // Count is r times 15, truncated: 45 for the default radius 3, and
                            // none when r is below 1/15.
                            double angle = Math.random() * Math.PI * 2;
                            double pitch = Math.random() * Math.PI;
                            // Pitch picks the height band, so horizontal spread is r times
                            // sin(pitch) and the vertical offset is r times cos(pitch), placing
                            // points on a sphere of radius r centred one block above the target.
                            double dist = r * Math.sin(pitch);
                            
                            double px = data.targetPos.field_1352 + Math.cos(angle) * dist;
                            double py = data.targetPos.field_1351 + 1 + Math.cos(pitch) * r;
                            double pz = data.targetPos.field_1350 + Math.sin(angle) * dist;
                            
                            // Horizontal velocity is 0.3 times the offset from the target, so
                            // points farther out move faster and the sphere appears to expand,
                            // with a small 0.1 upward drift.
                            mc.field_1687.method_8406(net.minecraft.class_2398.field_28013,
                                px, py, pz,
                                (px - data.targetPos.field_1352) * 0.3, 0.1, (pz - data.targetPos.field_1350) * 0.3);
                        }
                        
                        // Snow dust cloud
                        for (int i = 0; i < (int)(r * 8); i++) {
                            // r times 8 particles (24 for radius 3) on a disc reaching 0.8 r, each
                            // rising at 0.2 from half a block above the target.
                            double angle = Math.random() * Math.PI * 2;
                            double dist = Math.random() * r * 0.8;
                            double px = data.targetPos.field_1352 + Math.cos(angle) * dist;
                            double pz = data.targetPos.field_1350 + Math.sin(angle) * dist;
                            
                            mc.field_1687.method_8406(net.minecraft.class_2398.field_11207,
                                px, data.targetPos.field_1351 + 0.5, pz,
                                0, 0.2, 0);
                        }
                        
                        // Ice shards
                        for (int i = 0; i < (int)(r * 5); i++) {
                            // r times 5 particles (15 for radius 3) scattered in a square of side
                            // 2r around the target and 0 to 3 blocks above it.
                            double px = data.targetPos.field_1352 + (Math.random() - 0.5) * r * 2;
                            double py = data.targetPos.field_1351 + Math.random() * 3;
                            double pz = data.targetPos.field_1350 + (Math.random() - 0.5) * r * 2;
                            
                            mc.field_1687.method_8406(net.minecraft.class_2398.field_11204,
                                px, py, pz,
                                0, 0.05, 0);
                        }
                    }
                }
            }
            
            // Clean up removed entries
            toRemove.forEach(LorviRiaRenderData.playerData::remove);
        });
    }
    
    /**
     * Draws a translucent black shell of small cubes with the given radius around the current pose
     * origin; the dot count grows with radius, 75 cubes and 1800 vertices for radius 3.
     */
    private static void renderExplosionRadius(net.minecraft.class_4587 poseStack, float radius) {
        // Depth writes are turned off so the translucent dots do not hide what is drawn after
        // them; depth writing and blending are restored at the end, and later rendering depends on
        // that.
        com.mojang.blaze3d.systems.RenderSystem.depthMask(false);
        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        com.mojang.blaze3d.systems.RenderSystem.setShader(net.minecraft.class_757::method_34540);
        
        net.minecraft.class_289 tesselator = net.minecraft.class_289.method_1348();
        net.minecraft.class_287 buffer = tesselator.method_1349();
        // The format here carries position and colour only, so each vertex below sets just those
        // two.
        buffer.method_1328(net.minecraft.class_293.class_5596.field_27382, net.minecraft.class_290.field_1576);
        
        // Read once because every vertex is transformed as it is added, using the translation set
        // by the caller.
        org.joml.Matrix4f matrix = poseStack.method_23760().method_23761();
        
        // Black particle sphere - evenly distributed dots on a sphere
        float dotSize = 0.03f;
        // A radius below 0.04 truncates to 0 dots, which skips the loop and avoids dividing by
        // zero in it.
        int numDots = (int)(radius * 25);
        
        for (int i = 0; i < numDots; i++) {
            // Fibonacci sphere for even distribution
            float phi = (float)Math.acos(1 - 2 * (i + 0.5) / numDots);
            // Fibonacci sphere: phi steps evenly in cosine from pole to pole and theta advances by
            // pi times (1 + sqrt 5), about 10.17 radians, per dot; for 75 dots the first phi is
            // acos(1 - 1/75), about 0.16 radians.
            float theta = (float)(Math.PI * (1 + Math.sqrt(5)) * i);
            
            // Dot center on sphere
            float cx = radius * (float)(Math.sin(phi) * Math.cos(theta));
            // The pole of this layout lies on the z axis, since cz uses cos(phi).
            float cy = radius * (float)(Math.sin(phi) * Math.sin(theta));
            float cz = radius * (float)Math.cos(phi);
            
            // Draw small cube at this position
            float s = dotSize;
            
            // Front
            buffer.method_22918(matrix, cx + s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            // Each dot is a cube of edge 2s, here 0.06, written as six faces of four vertices in
            // black at alpha 0.5.
            buffer.method_22918(matrix, cx + s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx + s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx + s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            // Back
            buffer.method_22918(matrix, cx - s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx - s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx - s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx - s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            // Top
            buffer.method_22918(matrix, cx - s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx + s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx + s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx - s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            // Bottom
            buffer.method_22918(matrix, cx - s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx + s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx + s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx - s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            // Right
            buffer.method_22918(matrix, cx - s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx + s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx + s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx - s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            // Left
            buffer.method_22918(matrix, cx + s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx - s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx - s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
            buffer.method_22918(matrix, cx + s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 0.5f).method_1344();
        }
        
        // The batch must be drawn before the state is restored below, or it would render with
        // depth writes on and blending off.
        tesselator.method_1350();
        com.mojang.blaze3d.systems.RenderSystem.depthMask(true);
        com.mojang.blaze3d.systems.RenderSystem.disableBlend();
    }
    
    /**
     * Draws the blast at the current pose origin in two batches: a textured cyan core sphere, then
     * a rotating shell of 80 black cubes around it.
     */
    private static void renderLorviRia(net.minecraft.class_4587 poseStack, float time) {
        com.mojang.blaze3d.systems.RenderSystem.depthMask(false);
        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        // The first batch uses a textured shader, so each core vertex below also sets texture
        // coordinates.
        com.mojang.blaze3d.systems.RenderSystem.setShader(net.minecraft.class_757::method_34541);
        com.mojang.blaze3d.systems.RenderSystem.setShaderTexture(0, WHITE_TEXTURE);
        
        net.minecraft.class_289 tesselator = net.minecraft.class_289.method_1348();
        net.minecraft.class_287 buffer = tesselator.method_1349();
        org.joml.Matrix4f matrix = poseStack.method_23760().method_23761();
        
        // Solid cyan core sphere
        buffer.method_1328(net.minecraft.class_293.class_5596.field_27379, net.minecraft.class_290.field_20887);
        
        // The core is built from 16 bands from pole to pole and 32 slices around, giving 512
        // cells.
        float coreRadius = 0.15f;
        
        for (int i = 0; i < 16; i++) {
            // Phi runs from 0 to pi across the bands, theta from 0 to 2 pi across the slices; each
            // cell uses corners 1 and 4 on the upper edge and 2 and 3 on the lower.
            float phi1 = (float)Math.PI * i / 16.0f;
            float phi2 = (float)Math.PI * (i + 1) / 16.0f;
            
            for (int j = 0; j < 32; j++) {
                float theta1 = (float)(Math.PI * 2 * j / 32.0);
                float theta2 = (float)(Math.PI * 2 * (j + 1) / 32.0);
                
                float x1 = coreRadius * (float)(Math.sin(phi1) * Math.cos(theta1));
                float y1 = coreRadius * (float)Math.cos(phi1);
                float z1 = coreRadius * (float)(Math.sin(phi1) * Math.sin(theta1));
                
                float x2 = coreRadius * (float)(Math.sin(phi2) * Math.cos(theta1));
                float y2 = coreRadius * (float)Math.cos(phi2);
                float z2 = coreRadius * (float)(Math.sin(phi2) * Math.sin(theta1));
                
                float x3 = coreRadius * (float)(Math.sin(phi2) * Math.cos(theta2));
                float y3 = coreRadius * (float)Math.cos(phi2);
                float z3 = coreRadius * (float)(Math.sin(phi2) * Math.sin(theta2));
                
                float x4 = coreRadius * (float)(Math.sin(phi1) * Math.cos(theta2));
                float y4 = coreRadius * (float)Math.cos(phi1);
                float z4 = coreRadius * (float)(Math.sin(phi1) * Math.sin(theta2));
                
                // Bright cyan core
                buffer.method_22918(matrix, x1, y1, z1).method_22915(0.3f, 0.7f, 1.0f, 0.8f).method_22913(0.0f, 0.0f).method_1344();
                // Each cell is written as two triangles, 1-2-3 and 1-3-4, which is 6 vertices per
                // cell and 3072 for the sphere; the texture coordinates only pick corners of the
                // texture.
                buffer.method_22918(matrix, x2, y2, z2).method_22915(0.3f, 0.7f, 1.0f, 0.8f).method_22913(0.0f, 1.0f).method_1344();
                buffer.method_22918(matrix, x3, y3, z3).method_22915(0.3f, 0.7f, 1.0f, 0.8f).method_22913(1.0f, 1.0f).method_1344();
                
                buffer.method_22918(matrix, x1, y1, z1).method_22915(0.3f, 0.7f, 1.0f, 0.8f).method_22913(0.0f, 0.0f).method_1344();
                buffer.method_22918(matrix, x3, y3, z3).method_22915(0.3f, 0.7f, 1.0f, 0.8f).method_22913(1.0f, 1.0f).method_1344();
                buffer.method_22918(matrix, x4, y4, z4).method_22915(0.3f, 0.7f, 1.0f, 0.8f).method_22913(1.0f, 0.0f).method_1344();
            }
        }
        
        // The core batch is drawn before the shader changes and a new buffer begins, since the
        // next batch uses a different vertex format.
        tesselator.method_1350();
        
        // Black particle sphere - even distribution using Fibonacci sphere
        com.mojang.blaze3d.systems.RenderSystem.setShader(net.minecraft.class_757::method_34540);
        buffer = tesselator.method_1349();
        buffer.method_1328(net.minecraft.class_293.class_5596.field_27382, net.minecraft.class_290.field_1576);
        
        float outerRadius = 0.35f;
        float dotSize = 0.025f;
        // Fixed at 80 dots of half-size 0.025 on radius 0.35, so 1920 vertices per frame.
        int numDots = 80;
        
        // Rotate the dots
        poseStack.method_22903();
        // time * 30 equals 1.5 degrees per frame, so the shell turns faster at higher frame rates,
        // 90 degrees a second at 60 frames a second.
        poseStack.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(time * 30));
        // The matrix must be read again after the rotation; the one captured for the core would
        // leave the dots still.
        matrix = poseStack.method_23760().method_23761();
        
        for (int i = 0; i < numDots; i++) {
            // Fibonacci sphere for even distribution
            float phi = (float)Math.acos(1 - 2 * (i + 0.5) / numDots);
            // Same Fibonacci layout as the radius shell, with 80 dots instead of a radius-based
            // count.
            float theta = (float)(Math.PI * (1 + Math.sqrt(5)) * i);
            
            // Dot center on sphere
            float cx = outerRadius * (float)(Math.sin(phi) * Math.cos(theta));
            float cy = outerRadius * (float)(Math.sin(phi) * Math.sin(theta));
            float cz = outerRadius * (float)Math.cos(phi);
            
            // Draw small cube at this position
            float s = dotSize;
            
            // Front
            buffer.method_22918(matrix, cx + s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            // Cube faces as in the radius shell, but fully opaque black.
            buffer.method_22918(matrix, cx + s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx + s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx + s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            // Back
            buffer.method_22918(matrix, cx - s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx - s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx - s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx - s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            // Top
            buffer.method_22918(matrix, cx - s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx + s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx + s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx - s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            // Bottom
            buffer.method_22918(matrix, cx - s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx + s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx + s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx - s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            // Right
            buffer.method_22918(matrix, cx - s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx + s, cy - s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx + s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx - s, cy + s, cz + s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            // Left
            buffer.method_22918(matrix, cx + s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx - s, cy - s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx - s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
            buffer.method_22918(matrix, cx + s, cy + s, cz - s).method_22915(0.0f, 0.0f, 0.0f, 1.0f).method_1344();
        }
        
        // Popping before the draw is harmless because each vertex was already transformed when it
        // was added.
        poseStack.method_22909(); // Pop rotation
        tesselator.method_1350();
        
        // Restores depth writes and disables blending for the rest of the frame, matching the
        // setup at the top of the method.
        com.mojang.blaze3d.systems.RenderSystem.depthMask(true);
        com.mojang.blaze3d.systems.RenderSystem.disableBlend();
    }
}
