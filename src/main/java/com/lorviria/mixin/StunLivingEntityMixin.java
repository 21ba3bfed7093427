/*
 * While a living entity is alive and has cold feet stun, its jumps and knockback are cancelled.
 * Each movement tick also starts with its horizontal velocity and movement speeds zeroed. Every
 * hook skips dead entities.
 */
package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class StunLivingEntityMixin {

    // Prevent jumping
    @Inject(method = "method_6043", at = @At("HEAD"), cancellable = true)
    private void blockJump(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;
        if (!self.method_5805()) return;

        if (self.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            ci.cancel();
        }
    }

    // Prevent knockback
    @Inject(method = "method_6005", at = @At("HEAD"), cancellable = true)
    private void blockKnockback(double strength, double x, double z, CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;
        if (!self.method_5805()) return;

        // Knockback is dropped entirely, so a stunned entity stays in place when struck.
        if (self.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            ci.cancel();
        }
    }

    // Freeze movement
    @Inject(method = "method_6007", at = @At("HEAD"))
    private void freezeMovement(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;
        if (!self.method_5805()) return;

        if (self.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            // Lock horizontal velocity
            self.method_18800(0, self.method_18798().field_1351, 0);

            // Prevent any movement input
            self.field_6212 = 0f;
            // Both input speeds are zeroed before the rest of the movement tick reads them.
            self.field_6250 = 0f;
        }
    }
}
