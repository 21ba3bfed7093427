/*
 * Drains an entity while holding its health down: every 82 ticks of field_6012 it stacks Bone
 * Chill, and while the entity is alive it blocks healing above the last recorded health, spawns
 * particles, plays an occasional sound from ICE_SOUNDS and deals damage. Above an even-rounded 20%
 * of maximum health the damage is 0.2 every 20 ticks; at or below it, a LorviRiaMod damage source
 * hits for 3.0E9 every 5 ticks. The static healthMap keeps each entity's ceiling between calls and
 * is cleared on death and in method_5562.
 */
package com.lorviria.effect;

import com.lorviria.LorviRiaMod;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class LorviRiaEffect extends class_1291 {
    private final Random random = new Random();
    /**
     * An instance field, so every entity ticked through the same effect object draws on one
     * countdown rather than its own.
     */
    private int soundCooldown = 0;
    /**
     * Maps each entity UUID to the highest health it may hold on its next call; shared by all
     * instances.
     */
    private static final Map<UUID, Float> healthMap = new HashMap<>();
    private static final Map<UUID, Boolean> firstTick = new HashMap<>();
    
    public LorviRiaEffect() {
        super(class_4081.field_18272, 0x88CCFF);
    }
    
    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Apply 1 level of Bone Chill every 82 ticks
        if (entity.field_6012 % 82 == 0) {
            class_1293 currentBoneChill = entity.method_6112(LorviRiaMod.BONE_CHILL_EFFECT);
            int newAmplifier = currentBoneChill != null ? currentBoneChill.method_5578() + 1 : 0;
            entity.method_6092(new class_1293(
                LorviRiaMod.BONE_CHILL_EFFECT,
                100, // 5 seconds, so it is still on when the next level stacks
                newAmplifier,
                false,
                false,
                false
            ));
        }
        
        if (entity.method_5805() && !(entity.method_6032() <= 0.0F)) {
            UUID entityId = entity.method_5667();
            Float lastHealth = healthMap.get(entityId);
            float currentHealth = entity.method_6032();
            float maxHealth = entity.method_6063();
            
            class_1293 instance = entity.method_6112(this);
            // While the remaining duration is above 235, the stored ceiling is discarded on every
            // call, so healing is only blocked once it has counted down to 235 or below.
            if (instance != null && instance.method_5584() > 235) {
                healthMap.remove(entityId);
                lastHealth = null;
            }
            
            // Prevent healing while the effect is active
            if (lastHealth != null && currentHealth > lastHealth) {
                // Example: stored 12, healed to 15, so health is set back to 12 and the checks
                // below use 12.
                entity.method_6033(lastHealth);
                currentHealth = lastHealth;
            }
            
            // Capped at the current maximum, so a lowered maximum also lowers the ceiling for the
            // next call.
            healthMap.put(entityId, Math.min(currentHealth, maxHealth));
            spawnIceParticles(entity);
            playIceSounds(entity);
            

            // Rounded up, then raised to an even number: a maximum of 20 gives 4, 26 gives
            // ceil(5.2) = 6, and 15 gives 3 and then 4.
            int criticalHP = (int) Math.ceil(entity.method_6063() * 0.20F);
            if (criticalHP % 2 != 0) {
                criticalHP++; 
            }
            
            // Damage every second when above 20% health
            if (currentHealth > criticalHP) {
                if (entity.field_6012 % 20 == 0) {
                    entity.method_5643(entity.method_48923().method_48831(), 0.2f);
                }
            } 
            // Ice soldier mode - damage every 5 ticks with alternative source
            else {
                if (entity.field_6012 % 5 == 0) {
                    // Any health at or below criticalHP lands here; the 3.0E9 amount goes
                    // unchanged to method_5643 with the source from LorviRiaMod.lorviRiaDamage.
                    entity.method_5643(LorviRiaMod.lorviRiaDamage(entity.method_37908()), 3.0E9f);
                }
            }
        } else {
            // Clean up when dead
            healthMap.remove(entity.method_5667());
        }
    }
    
    @Override
    public void method_5562(class_1309 entity, class_5131 attributeMap, int amplifier) {
        healthMap.remove(entity.method_5667());
        firstTick.remove(entity.method_5667());
        super.method_5562(entity, attributeMap, amplifier);
    }
    
    private void spawnIceParticles(class_1309 entity) {
        if (entity.method_37908() instanceof class_3218 serverWorld) {
            class_243 pos = entity.method_19538();
            double entityHeight = entity.method_17682();
            double entityWidth = entity.method_17681();
            
            // Three points on a ring of radius 0.8 times the entity width at random heights, each
            // with a one-in-three chance of a second particle type.
            for (int i = 0; i < 3; i++) {
                double angle = random.nextDouble() * Math.PI * 2;
                double radius = entityWidth * 0.8;
                double x = pos.field_1352 + Math.cos(angle) * radius;
                double y = pos.field_1351 + random.nextDouble() * entityHeight;
                double z = pos.field_1350 + Math.sin(angle) * radius;
                
                serverWorld.method_14199(class_2398.field_28013, x, y, z, 1, 0, 0, 0, 0);
                
                if (random.nextInt(3) == 0) {
                    serverWorld.method_14199(class_2398.field_11207, x, y, z, 1, 0, 0, 0, 0);
                }
            }
            
            for (int i = 0; i < 2; i++) {
                double x = pos.field_1352 + (random.nextDouble() - 0.5) * entityWidth;
                double y = pos.field_1351 + 0.1;
                double z = pos.field_1350 + (random.nextDouble() - 0.5) * entityWidth;
                
                serverWorld.method_14199(class_2398.field_11204, x, y, z, 1, 0, 0, 0, 0.1);
            }
            
            float healthPercent = entity.method_6032() / entity.method_6063();
            // This threshold is the exact 20% ratio, not criticalHP: with a maximum of 15, health
            // 3.5 is about 23%, so no burst plays although the damage already uses the 4-point
            // branch.
            if (healthPercent <= 0.20F) {
                for (int i = 0; i < 5; i++) {
                    double x = pos.field_1352 + (random.nextDouble() - 0.5) * entityWidth * 2;
                    double y = pos.field_1351 + random.nextDouble() * entityHeight;
                    double z = pos.field_1350 + (random.nextDouble() - 0.5) * entityWidth * 2;
                    
                    serverWorld.method_14199(class_2398.field_28013, x, y, z, 1, 0.1, 0.1, 0.1, 0.01);
                    serverWorld.method_14199(class_2398.field_23956, x, y, z, 1, 0, 0, 0, 0.02);
                }
            }
        }
    }
    
    private void playIceSounds(class_1309 entity) {
        if (soundCooldown <= 0) {
            int soundIndex = random.nextInt(LorviRiaMod.ICE_SOUNDS.length);
            entity.method_37908().method_8396(
                null,
                entity.method_24515(),
                LorviRiaMod.ICE_SOUNDS[soundIndex],
                class_3419.field_15248,
                0.3f,
                0.8f + random.nextFloat() * 0.4f
            );
            // A reset to 20 leaves 20 decrementing calls before the next sound, so sounds come
            // every 21 to 40 calls.
            soundCooldown = 20 + random.nextInt(20);
        } else {
            soundCooldown--;
        }
    }
    
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
    
    @Override
    public boolean method_5573() {
        // Not an instant effect
        return false;
    }
}
