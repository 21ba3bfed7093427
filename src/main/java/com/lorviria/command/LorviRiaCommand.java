/*
 * Runs an operator-only ice blast that is charged and then released, plus several instant ice
 * spells, as chat commands and one end-of-tick server handler. /lorviria stores a LorviRiaData for
 * the player in activeBlasts. The tick handler (after 100 ticks) or /release turns that data into
 * a FlyingProjectile through doRelease. The same handler then moves each projectile, applies
 * effects along its path, detonates it at maxTicks and later drops it. Both static collections are
 * shared by all commands and ticks. The other commands add effects or spawn an IceVortexEntity on
 * a named target or on the nearest one.
 */
package com.lorviria.command;

import com.lorviria.LorviRiaMod;
import com.lorviria.entity.IceVortexEntity;
import com.lorviria.network.LorviRiaNetwork;
import com.lorviria.util.DamageHelper;
import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class LorviRiaCommand {
    
    /**
     * Keyed by player UUID, so a second /lorviria before release replaces the pending charge
     * rather than stacking.
     */
    private static final Map<UUID, LorviRiaData> activeBlasts = new HashMap<>();
    /**
     * Projectiles in flight or already detonated; the tick handler removes each one 40 ticks after
     * its maxTicks.
     */
    private static final List<FlyingProjectile> flyingProjectiles = new ArrayList<>();
    
    private static class LorviRiaData {
        class_243 startPos;
        class_243 direction;
        float maxDistance;
        /**
         * World time when the charge was cast; doRelease measures charge progress from it over a
         * 100-tick window.
         */
        long launchTick;
        /**
         * /lorviria sets this to launchTick + 100, so a charge that is never released fires by
         * itself at full progress.
         */
        long autoReleaseTick;
    }
    
    private static class FlyingProjectile {
        class_3222 owner;
        class_243 startPos;
        class_243 targetPos;
        float radius;
        long startTick;
        /**
         * Ticks since release. It is incremented before it is used, so the first step is already
         * at 1/maxTicks of the path.
         */
        int currentTick;
        int maxTicks;
        /**
         * Set once at detonation so the sound and damage run a single time; after that the entry
         * only waits to be removed.
         */
        boolean exploded;
    }
    
    /**
     * Drops the pending charge without calling doRelease, so no projectile, release sync or damage
     * follows.
     */
    public static void autoRelease(UUID playerUUID) {
        activeBlasts.remove(playerUUID);
    }
    
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            long currentTick = server.method_30002().method_8510();
            
            var it = activeBlasts.entrySet().iterator();
            while (it.hasNext()) {
                var entry = it.next();
                LorviRiaData data = entry.getValue();
                class_3222 player = server.method_3760().method_14602(entry.getKey());
                // A charge whose player method_14602 no longer finds is thrown away, not released,
                // because doRelease needs the player.
                if (player == null) { it.remove(); continue; }
                // Removing through the iterator keeps the map loop valid. The projectile that
                // doRelease adds is picked up by the projectile loop below in this same tick.
                if (currentTick >= data.autoReleaseTick) {
                    it.remove();
                    doRelease(player, data, currentTick);
                }
            }
            
            var projIt = flyingProjectiles.iterator();
            while (projIt.hasNext()) {
                FlyingProjectile proj = projIt.next();
                proj.currentTick++;
                
                // Moves from startPos toward targetPos by currentTick / maxTicks. With maxTicks
                // 40, tick 10 gives 0.25 and tick 40 gives 1.0. The float cast avoids integer
                // division, which would stay 0 until the last tick.
                class_243 currentPos = proj.startPos.method_1019(
                    proj.targetPos.method_1020(proj.startPos).method_1021(
                        (float) proj.currentTick / proj.maxTicks
                    )
                );
                
                // Path effect: exploded is still false on tick 40, so this also runs on the
                // detonation tick. Any living entity except the owner that is within 2.0 of the
                // current point gets ICE_BLAST_EFFECT for 240 ticks. Candidates come only from the
                // query around the owner with method_1014(200.0).
                if (!proj.exploded) {
                    proj.owner.method_37908().method_18467(
                        class_1309.class, 
                        proj.owner.method_5829().method_1014(200.0)
                    ).forEach(entity -> {
                        if (entity != proj.owner && entity.method_19538().method_1022(currentPos) <= 2.0) {
                            entity.method_6092(new class_1293(LorviRiaMod.ICE_BLAST_EFFECT, 240, 0));
                        }
                    });
                }
                
                // Detonation happens once, on the first tick that reaches maxTicks, at targetPos
                // rather than at the interpolated point.
                if (proj.currentTick >= proj.maxTicks && !proj.exploded) {
                    proj.exploded = true;
                    proj.owner.method_37908().method_43128(
                        null,
                        proj.targetPos.field_1352, proj.targetPos.field_1351, proj.targetPos.field_1350,
                        LorviRiaMod.ICE_BLAST_EXPLODE, class_3419.field_15248, 0.4f, 1.0f
                    );
                    
                    proj.owner.method_37908().method_18467(
                        class_1309.class,
                        proj.owner.method_5829().method_1014(100.0)
                    ).forEach(entity -> {
                        // Hits only entities that are in the owner-centred 100.0 query and within
                        // radius of targetPos; doRelease caps radius at 10.
                        if (entity != proj.owner && entity.method_19538().method_1022(proj.targetPos) <= proj.radius) {
                            DamageHelper.dealDamage(entity, 
                                proj.owner.method_48923().method_48831(), 
                                3.0f);
                            
                            entity.method_6092(new class_1293(LorviRiaMod.ICE_BLAST_EFFECT, 240, 0));
                            entity.method_6092(new class_1293(LorviRiaMod.COLD_FEET_STUN_EFFECT, 30, 0, false, false, false));

                            // Bone chill stacks. With no active effect the level is 0; with level
                            // 2 active it becomes 3. Each hit resets the duration to 80.
                            class_1293 existingBone = entity.method_6112(LorviRiaMod.BONE_CHILL_EFFECT);
                            int newLevel = existingBone != null ? existingBone.method_5578() + 1 : 0;
                            entity.method_6092(new class_1293(LorviRiaMod.BONE_CHILL_EFFECT, 80, newLevel, false, false, false));
                        }
                    });
                }
                
                // Entries stay for 40 ticks after detonation. With maxTicks 40, removal comes at
                // currentTick 81.
                if (proj.exploded && proj.currentTick > proj.maxTicks + 40) {
                    projIt.remove();
                }
            }
        });
        
        dispatcher.register(class_2170.method_9247("lorviria")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_1297 sourceEntity = context.getSource().method_9228();
                // Only a player source can charge; any other source gets result 0 and nothing is
                // stored.
                if (!(sourceEntity instanceof class_3222 player)) return 0;
                
                LorviRiaMod.sendAnimationToAll(player, "lorviria");
                
                LorviRiaData data = new LorviRiaData();
                data.startPos = player.method_33571();
                data.direction = player.method_5720();
                data.maxDistance = 50f;
                data.launchTick = player.method_37908().method_8510();
                data.autoReleaseTick = data.launchTick + 100;
                // put replaces this player's earlier pending charge. syncLaunch is sent the same
                // values stored here, including launchTick.
                activeBlasts.put(player.method_5667(), data);
                
                LorviRiaNetwork.syncLaunch(player, data.startPos, data.direction, data.maxDistance, data.launchTick);
                return 1;
            })
        );
        
        dispatcher.register(class_2170.method_9247("bonechill")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_1297 sourceEntity = context.getSource().method_9228();
                if (!(sourceEntity instanceof class_3222 player)) return 0;
                class_1293 existing = player.method_6112(LorviRiaMod.BONE_CHILL_EFFECT);
                // Each use adds one level while the effect is active, for example 0, then 1, then
                // 2. The duration is reset to 20 ticks each time.
                int newLevel = existing != null ? existing.method_5578() + 1 : 0;
                player.method_6092(new class_1293(LorviRiaMod.BONE_CHILL_EFFECT, 20, newLevel, false, true, true));
                return 1;
            })
        );
        
        dispatcher.register(class_2170.method_9247("icevortex")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("target", class_2186.method_9309())
                .executes(context -> {
                    class_1297 target = class_2186.method_9313(context, "target");
                    // A target that is not a class_1309 or fails method_5805 is skipped without a
                    // message, and the command still returns 1.
                    if (target instanceof class_1309 living && living.method_5805()) {
                        class_3222 caller = context.getSource().method_9207();
                        LorviRiaMod.sendAnimationToAll(caller, "icevortex");
                        spawnVortex(living, caller);
                        context.getSource().method_9225().method_43128(null, living.method_23317(), living.method_23318(), living.method_23321(), LorviRiaMod.ICE_VORTEX_LOOP, class_3419.field_15248, 0.2f, 1.0f);
                    }
                    return 1;
                })
            )
            .executes(context -> {
                class_1297 sourceEntity = context.getSource().method_9228();
                if (!(sourceEntity instanceof class_3222 player)) return 0;
                
                // Takes the entity closest by method_5858 among those in the player's box grown by
                // 10.0, leaving out the player and any that fail method_5805. Gives null if there
                // are none.
                class_1309 target = player.method_37908().method_18467(class_1309.class, player.method_5829().method_1014(10.0)).stream().filter(e -> e != player && e.method_5805()).min(Comparator.comparingDouble(e -> e.method_5858(player))).orElse(null);
                
                if (target != null) {
                    LorviRiaMod.sendAnimationToAll(player, "icevortex");
                    spawnVortex(target, player);
                    player.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), LorviRiaMod.ICE_VORTEX_LOOP, class_3419.field_15248, 0.2f, 1.0f);
                }
                // Returns 1 even when no target was found and nothing was cast.
                return 1;
            })
        );
        
        dispatcher.register(class_2170.method_9247("coldfeet")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("target", class_2186.method_9309())
                .executes(context -> {
                    class_1297 target = class_2186.method_9313(context, "target");
                    if (target instanceof class_1309 living && living.method_5805()) {
                        class_3222 player = context.getSource().method_9207();
                        LorviRiaMod.sendAnimationToAll(player, "coldfeet");
                        // This branch passes false, false, false as the last three flags, while
                        // the nearest-target branch passes false, true, true, so the two casts
                        // build the effect differently.
                        living.method_6092(new class_1293(LorviRiaMod.COLD_FEET_EFFECT, 140, 0, false, false, false));
                        context.getSource().method_9225().method_43128(null, living.method_23317(), living.method_23318(), living.method_23321(), LorviRiaMod.COLD_FEET_CAST, class_3419.field_15248, 0.2f, 1.0f);
                    }
                    return 1;
                })
            )
            .executes(context -> {
                class_1297 sourceEntity = context.getSource().method_9228();
                if (!(sourceEntity instanceof class_3222 player)) return 0;
                
                class_1309 target = player.method_37908().method_18467(class_1309.class, player.method_5829().method_1014(10.0)).stream().filter(e -> e != player && e.method_5805()).min(Comparator.comparingDouble(e -> e.method_5858(player))).orElse(null);
                
                if (target != null) {
                    LorviRiaMod.sendAnimationToAll(player, "coldfeet");
                    target.method_6092(new class_1293(LorviRiaMod.COLD_FEET_EFFECT, 140, 0, false, true, true));
                    player.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), LorviRiaMod.COLD_FEET_CAST, class_3419.field_15248, 0.2f, 1.0f);
                }
                return 1;
            })
        );
        
        dispatcher.register(class_2170.method_9247("release")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_1297 sourceEntity = context.getSource().method_9228();
                if (!(sourceEntity instanceof class_3222 player)) return 0;
                // The animation is broadcast even when there is no pending charge to release.
                LorviRiaMod.sendAnimationToAll(player, "lorviria");
                LorviRiaData data = activeBlasts.remove(player.method_5667());
                // With no pending charge, syncRemove is still sent and the command returns 0.
                if (data == null) {
                    LorviRiaNetwork.syncRemove(player);
                    return 0;
                }
                doRelease(player, data, player.method_37908().method_8510());
                return 1;
            })
        );
        
        dispatcher.register(class_2170.method_9247("removeiceblast")
            .requires(source -> source.method_9259(2))
            .executes(context -> {
                class_1297 sourceEntity = context.getSource().method_9228();
                if (sourceEntity instanceof class_3222 player) {
                    // The UUID is in forceRemove only for the duration of the method_6016 call and
                    // is taken out right after, so it does not linger in the set.
                    LorviRiaMod.forceRemove.add(player.method_5667());
                    player.method_6016(LorviRiaMod.ICE_BLAST_EFFECT);
                    LorviRiaMod.forceRemove.remove(player.method_5667());
                }
                return 1;
            })
        );
    }
    
    private static void doRelease(class_3222 player, LorviRiaData data, long currentTick) {
        // Progress is capped at 1. Releasing 50 ticks after launch gives 0.5; with maxDistance 50
        // the scale is 25. Releasing after 100 or more ticks gives the full 50.
        float progress = Math.min(1.0f, (currentTick - data.launchTick) / 100f);
        class_243 currentPos = data.startPos.method_1019(data.direction.method_1021(progress * data.maxDistance));
        float dist = (float) currentPos.method_1022(data.startPos);
        float ratio = Math.min(dist / data.maxDistance, 1.0f);
        // Radius grows with the ratio, which is capped at 1, so it is at most 10. For example,
        // dist 25 gives ratio 0.5 and radius 6.5.
        float radius = 3.0f + ratio * 7.0f;
        
        LorviRiaNetwork.syncRelease(player, currentPos, radius, currentTick);
        
        FlyingProjectile proj = new FlyingProjectile();
        proj.owner = player;
        // The flight starts from where the player is at release, which can differ from
        // data.startPos recorded at cast. The end point is the charged position.
        proj.startPos = player.method_33571();
        proj.targetPos = currentPos;
        proj.radius = radius;
        proj.startTick = currentTick;
        proj.currentTick = 0;
        // 40 ticks of flight; the tick handler detonates at this count and removes the entry 40
        // ticks later.
        proj.maxTicks = 40;
        proj.exploded = false;
        flyingProjectiles.add(proj);
    }
    
    private static void spawnVortex(class_1309 target, class_3222 owner) {
        // The vortex is created in the target's world and placed at the target's coordinates
        // before it is added with method_8649.
        IceVortexEntity vortex = new IceVortexEntity(LorviRiaMod.ICE_VORTEX_ENTITY, target.method_37908());
        vortex.method_5814(target.method_23317(), target.method_23318(), target.method_23321());
        vortex.setOwner(owner);
        target.method_37908().method_8649(vortex);
    }
}
