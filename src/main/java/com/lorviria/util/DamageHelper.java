package com.lorviria.util;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * Deals the mod's timed damage through the entity's own damage method.
 */
public class DamageHelper {

    /**
     * Clears the hurt cooldown first, so each timed hit lands even right after another hit.
     */
    public static void dealDamage(class_1309 entity, class_1282 source, float amount) {
        // Must run before method_5643 so that call sees field_6008 at 0.
        entity.field_6008 = 0;
        entity.method_5643(source, amount);
    }
}
