package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Increases all incoming damage by 25 % while the Ice Vortex effect is active.
 *
 * We hook LivingEntity.damage() and amplify the float 'amount' parameter
 * via @ModifyVariable at the head of the method.
 */
@Mixin(class_1309.class)
public class VortexDamageMixin {

    /**
     * Index 2 counts the implicit this at slot 0, so slot 1 is the source and slot 2 is the
     * amount.
     */
    @ModifyVariable(
        method = "method_5643",
        at     = @At("HEAD"),
        index  = 2    // (DamageSource source, float amount) → index 2 is 'amount'
    )
    private float amplifyVortexDamage(float amount) {
        class_1309 self = (class_1309)(Object)this;
        // Applied at the head, before armor and resistance reduce it; for example 8 incoming
        // becomes 10 before reductions.
        if (self.method_6059(LorviRiaMod.ICE_VORTEX_EFFECT)) {
            return amount * 1.25f;
        }
        return amount;
    }

}
