/*
 * Ties an entity to the spot where the effect first ticks on the server: that first call records
 * the position, plays a cast sound and stacks Bone Chill, and each later call measures distance
 * from it. Moving more than 7.0 away clears the entity's state and removes the effect; staying
 * brings 0.5 damage every 20 counted ticks and, at 80, a stun sound plus a 60-tick Cold Feet stun
 * effect. Static maps keyed by UUID carry this state between calls, and method_5562 clears them.
 */
package com.lorviria.effect;

import com.lorviria.LorviRiaMod;
import com.lorviria.util.DamageHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2770;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class ColdFeetEffect extends class_1291 {
    /**
     * Static, so one set of maps serves every entity; a missing start position marks a first tick.
     */
    private static final Map<UUID, class_243> startPositions = new HashMap<>();
    private static final Map<UUID, Boolean> soundPlaying = new HashMap<>();
    private static final Map<UUID, Boolean> isStunned = new HashMap<>();
    private static final Map<UUID, Integer> tickCounters = new HashMap<>();
    
    public ColdFeetEffect() {
        super(class_4081.field_18272, 0x88CCFF);
    }
    
    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Everything below, including the shared maps, runs only when method_8608 returns false.
        if (entity.method_37908().method_8608()) return;
        
        UUID entityId = entity.method_5667();
        
        // Clean up if the entity died
        if (!entity.method_5805()) {
            // Clearing the start and stun entries means a later application to the same UUID
            // begins again at the first-tick branch.
            stopSound(entity);
            startPositions.remove(entityId);
            isStunned.remove(entityId);
            return;
        }
        
        class_1293 effect = entity.method_6112(this);
        if (effect == null) {
            return; // Effect was removed
        }
        
        effect.method_5584();
        
        class_243 currentPos = entity.method_19538();
        class_243 startPos = startPositions.get(entityId);
        
        // No stored start means the entity has not yet been seen under this effect, so the current
        // position becomes the anchor and the counter starts at 0.
        if (startPos == null) {
            // First tick
            startPositions.put(entityId, currentPos);
            // stopSound sends its stop packet only when this flag is present, so without it the
            // cast sound is never cut off.
            soundPlaying.put(entityId, true);
            tickCounters.put(entityId, 0);
            
            // Play cast sound
            entity.method_37908().method_43128(
                null,
                entity.method_23317(),
                entity.method_23318(),
                entity.method_23321(),
                LorviRiaMod.COLD_FEET_CAST,
                class_3419.field_15248,
                0.4F,
                1.0F
            );
            
            // Apply initial Bone Chill for 4 seconds
            applyBoneChill(entity);
        } else {
            // Check movement distance
            double distance = currentPos.method_1022(startPos);
            // method_1022 gives straight-line distance from the anchor, so moving in any
            // direction, vertical included, counts; exactly 7.0 still passes.
            if (distance > 7.0) {
                // Movement too far - instantly remove
                stopSound(entity);
                startPositions.remove(entityId);
                isStunned.remove(entityId);
                // The effect is removed only after the maps are cleared, and any Cold Feet stun
                // already added keeps running.
                entity.method_6016(this);
                // Don't remove stun if already stunned
                return;
            }
            
            // Add visual particles above player's head
            if (entity.method_37908() instanceof class_3218 serverWorld) {
                // Keyed on field_6012 rather than the tick counter; x and z jitter stays within
                // 0.25 of the entity and y sits 0.5 above its height.
                if (entity.field_6012 % 5 == 0) { // Every 5 ticks (4 times per second)
                    double x = entity.method_23317() + (Math.random() - 0.5) * 0.5;
                    double y = entity.method_23318() + entity.method_17682() + 0.5;
                    double z = entity.method_23321() + (Math.random() - 0.5) * 0.5;
                    serverWorld.method_14199(
                        class_2398.field_28013,
                        x, y, z,
                        3,
                        0.3, 0.2, 0.3,
                        0.02
                    );
                }
            }
            
            // Check if already stunned - skip damage if so
            boolean stunned = isStunned.getOrDefault(entityId, false);
            
            // Track ticks for damage intervals and Bone Chill
            Integer tickCount = tickCounters.getOrDefault(entityId, 0);
            // Incremented before use, so the first call after the anchor sees 1; damage then falls
            // at counts 20, 40, 60 and 80.
            tickCounters.put(entityId, ++tickCount);
            
            if (!stunned) {
                // Deal damage every 20 ticks (every second)
                if (tickCount % 20 == 0) {
                    DamageHelper.dealDamage(
                        entity,
                        entity.method_48923().method_48831(),
                        0.5F // 1/4 heart
                    );
                }
                
                // Update Bone Chill every 82 ticks
                if (tickCount % 82 == 0) {
                    applyBoneChill(entity);
                }
                
                // After 80 ticks (4 seconds), trigger stun
                if (tickCount >= 80) {
                    isStunned.put(entityId, true);
                    
                    // Play stun sound
                    entity.method_37908().method_43128(
                        null,
                        entity.method_23317(),
                        entity.method_23318(),
                        entity.method_23321(),
                        LorviRiaMod.COLD_FEET_STUN_SOUND,
                        class_3419.field_15248,
                        0.4F,
                        1.0F
                    );
                    
                    // Apply 3 second stun effect
                    entity.method_6092(new class_1293(
                        LorviRiaMod.COLD_FEET_STUN_EFFECT,
                        60, // 3 seconds
                        0,
                        false,
                        false,
                        false
                    ));
                }
            }
        }
    }
    
    private void applyBoneChill(class_1309 entity) {
        class_1293 currentBoneChill = entity.method_6112(LorviRiaMod.BONE_CHILL_EFFECT);
        // One level above any current Bone Chill, or 0 if none, lasting 80 ticks.
        int newAmplifier = currentBoneChill != null ? currentBoneChill.method_5578() + 1 : 0;
        entity.method_6092(new class_1293(
            LorviRiaMod.BONE_CHILL_EFFECT,
            80, // 4 seconds
            newAmplifier,
            false,
            false,
            false
        ));
    }
    
    private void stopSound(class_1309 entity) {
        UUID entityId = entity.method_5667();
        // Map.remove returns the old value, so the stop packet goes out at most once per recorded
        // sound, and only to class_3222 entities, which have field_13987 to send it through.
        if (soundPlaying.remove(entityId) != null && entity instanceof class_3222 serverPlayer) {
            // Stop the cast sound
            serverPlayer.field_13987.method_14364(
                new class_2770(
                    LorviRiaMod.COLD_FEET_CAST.method_14833(), class_3419.field_15248
                )
            );
        }
    }
    
    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        UUID entityId = entity.method_5667();
        startPositions.remove(entityId);
        soundPlaying.remove(entityId);
        isStunned.remove(entityId);
        tickCounters.remove(entityId);
        
        // Don't instantly remove stun - let it complete its 3 seconds
        
        super.method_5562(entity, attributes, amplifier);
    }
    
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
    
    @Override
    public boolean method_5573() {
        return false;
    }
    
}
