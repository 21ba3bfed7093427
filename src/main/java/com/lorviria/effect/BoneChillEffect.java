/*
 * Lowers an entity's maximum health and movement speed through attribute modifiers that
 * method_5555 adds and method_5562 removes, both keyed by one fixed UUID. The health cut grows by
 * one every two levels and the slow by 0.2 per level, while current health is rescaled to keep its
 * share of the maximum.
 */
package com.lorviria.effect;

import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

public class BoneChillEffect extends class_1291 {
    // Fixed UUID for this effect type
    private static final UUID BONE_CHILL_MODIFIER = UUID.fromString("b0e31111-0000-0000-0000-000000000001");
    
    public BoneChillEffect() {
        super(class_4081.field_18272, 0x88BBDD);
    }
    
    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Do nothing visually
    }
    
    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        // Calculate health reduction
        float healthReduction = (float) Math.floor((amplifier + 1) / 2);
        
        // Store current health percentage
        float healthPercent = entity.method_6032() / entity.method_6063();
        
        // Remove old modifier if it exists
        if (entity.method_5996(class_5134.field_23716) != null) {
            // Removing by UUID first means a repeated application replaces the earlier reduction
            // instead of piling a second one on.
            entity.method_5996(class_5134.field_23716).method_6200(BONE_CHILL_MODIFIER);
            
            // Apply new modifier
            entity.method_5996(class_5134.field_23716).method_26837(
                new class_1322(
                    BONE_CHILL_MODIFIER,
                    "Bone Chill health reduction",
                    -healthReduction,
                    class_1322.class_1323.field_6328
                )
            );
        }
        
        // Update health to maintain percentage
        float newMaxHealth = entity.method_6063();
        // Runs even when the attribute is missing, in which case the maximum is unchanged and
        // health is written back at the same fraction.
        entity.method_6033(healthPercent * newMaxHealth);
        
        // Apply slow effect
        if (entity.method_5996(class_5134.field_23719) != null) {
            // Remove old modifier if exists
            entity.method_5996(class_5134.field_23719).method_6200(BONE_CHILL_MODIFIER);
            
            // Apply slow (20% per level)
            entity.method_5996(class_5134.field_23719).method_26837(
                new class_1322(
                    BONE_CHILL_MODIFIER,
                    "Bone Chill slow",
                    -0.2 * (amplifier + 1),
                    class_1322.class_1323.field_6331
                )
            );
        }
        
        super.method_5555(entity, attributes, amplifier);
    }
    
    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        // Remove health modifier
        if (entity.method_5996(class_5134.field_23716) != null) {
            entity.method_5996(class_5134.field_23716).method_6200(BONE_CHILL_MODIFIER);
        }
        
        // Remove slow effect
        if (entity.method_5996(class_5134.field_23719) != null) {
            entity.method_5996(class_5134.field_23719).method_6200(BONE_CHILL_MODIFIER);
        }
        
        super.method_5562(entity, attributes, amplifier);
    }
    
    @Override
    public boolean method_5552(int duration, int amplifier) {
        // No per-tick updates
        return false;
    }
    
    @Override
    public boolean method_5573() {
        // Not an instant effect
        return false;
    }
}
