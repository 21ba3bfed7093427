/*
 * Declares an effect with colour 0x6699CC and no behaviour of its own, since method_5552 and
 * method_5573 both return false.
 */
package com.lorviria.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class IceVortexEffect extends class_1291 {
    public IceVortexEffect() {
        super(class_4081.field_18272, 0x6699CC);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    @Override
    public boolean method_5573() {
        // Not an instant effect
        return false;
    }
}
