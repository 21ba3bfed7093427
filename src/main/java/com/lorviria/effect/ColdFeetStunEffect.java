/*
 * Only decorates the stun: each call on a server world spawns two particles just above the
 * entity's head, and removal simply defers to the superclass.
 */
package com.lorviria.effect;

import java.util.Random;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class ColdFeetStunEffect extends class_1291 {
    private final Random random = new Random();
    
    public ColdFeetStunEffect() {
        super(class_4081.field_18272, 0x4444FF);
    }
    
    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Spawn very slow particles around the player
        if (entity.method_37908() instanceof class_3218 serverWorld) {
            class_243 pos = entity.method_19538();
            double entityHeight = entity.method_17682();
            
            // Spawn 2 particles each tick
            for (int i = 0; i < 2; i++) {
                // Offsets span 0.3 either side in x and z, and y lands between 0.2 and 0.5 above
                // the entity's height; for a height of 1.8 that is 2.0 to 2.3 above its feet.
                double x = pos.field_1352 + (random.nextDouble() - 0.5) * 0.6; // Closer to body
                double y = pos.field_1351 + entityHeight + 0.2 + random.nextDouble() * 0.3; // Just above head
                double z = pos.field_1350 + (random.nextDouble() - 0.5) * 0.6; // Tighter x,y,z spread
                
                serverWorld.method_14199(
                    class_2398.field_29644,
                    x, y, z,
                    1, // Just 1 particle
                    0.1, 0.1, 0.1, // Small spread
                    0.01 // Very slow movement
                );
            }
        }
    }
    
    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        // Only forwards to the superclass; this class keeps no attribute or map state that would
        // need cleanup.
        super.method_5562(entity, attributes, amplifier);
    }
    
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true; // Apply every tick for particles
    }
    
    @Override
    public boolean method_5573() {
        return false;
    }
}
