/*
 * Cancels a living entity's jump at its start whenever the entity has the chilling touch effect;
 * StunLivingEntityMixin also cancels the same jump for cold feet stun.
 */
package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class ChillingTouchMixin {

    @Inject(method = "method_6043", at = @At("HEAD"), cancellable = true)
    private void blockJump(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;
        if (self.method_6059(LorviRiaMod.CHILLING_TOUCH_EFFECT)) {
            ci.cancel();
        }
    }
}
