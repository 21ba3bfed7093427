/*
 * On application, plays a quiet sound at the entity, adds a -0.90 speed modifier keyed by
 * SLOW_MODIFIER, deals 1.0 damage through DamageHelper and adds or raises Bone Chill for 20 ticks.
 * Only the slow modifier outlives that call, and method_5562 takes it off again; method_5552
 * returns false, so nothing repeats per tick.
 */
package com.lorviria.effect;

import com.lorviria.LorviRiaMod;
import com.lorviria.util.DamageHelper;

import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

public class ChillingTouchEffect extends class_1291 {
    /**
     * A different UUID from Bone Chill's, so removing this slow leaves Bone Chill's own speed
     * modifier in place.
     */
    private static final UUID SLOW_MODIFIER = UUID.fromString("c1111111-0000-0000-0000-000000000001");
    
    public ChillingTouchEffect() {
        super(class_4081.field_18272, 0x88CCFF);
    }
    
    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        // Play chilling touch sound at reduced volume
        entity.method_37908().method_43128(
            null,
            entity.method_23317(),
            entity.method_23318(),
            entity.method_23321(),
            LorviRiaMod.CHILLING_TOUCH_SOUND,
            class_3419.field_15248,
            0.3F, // Reduced volume
            1.0F
        );
        
        // Apply 90% slow
        if (entity.method_5996(class_5134.field_23719) != null) {
            // Remove old modifier if exists
            entity.method_5996(class_5134.field_23719).method_6200(SLOW_MODIFIER);
            
            // Apply 90% slow
            entity.method_5996(class_5134.field_23719).method_26837(
                new class_1322(
                    SLOW_MODIFIER,
                    "Chilling Touch slow",
                    -0.90,
                    class_1322.class_1323.field_6331
                )
            );
        }
        
        DamageHelper.dealDamage(
            entity,
            entity.method_48923().method_48831(),
            1.0F
        );
        
        // Apply Bone Chill
        class_1293 currentBoneChill = entity.method_6112(LorviRiaMod.BONE_CHILL_EFFECT);
        // Each touch raises any existing Bone Chill by one level, or starts it at 0: a current
        // amplifier of 2 becomes 3, which gives Bone Chill a health cut of (3 + 1) / 2 = 2.
        int newAmplifier = currentBoneChill != null ? currentBoneChill.method_5578() + 1 : 0;
        entity.method_6092(new class_1293(
            LorviRiaMod.BONE_CHILL_EFFECT,
            20, // 1 second
            newAmplifier,
            false,
            false,
            false
        ));
        
        super.method_5555(entity, attributes, amplifier);
    }
    
    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        // Remove slow effect
        if (entity.method_5996(class_5134.field_23719) != null) {
            // Uses the same SLOW_MODIFIER UUID as method_5555, so it clears exactly the modifier
            // that call attached.
            entity.method_5996(class_5134.field_23719).method_6200(SLOW_MODIFIER);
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
