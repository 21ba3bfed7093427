/*
 * Handles the stun on the client for the local player. While the player is alive with cold feet
 * stun, each movement tick begins with the shadowed input's movement cleared and its jump and
 * sneak flags off. The hook on method_22120 answers false. Each tick also puts yaw, pitch, head
 * yaw and body yaw back to their previous-tick values. KeyboardInputMixin clears the same input
 * fields at the input tick.
 */
package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class StunLocalPlayerMixin {

    /**
     * The player's input object, shadowed so that blockInput can write its fields directly.
     */
    @Shadow public class_744 field_3913;

    // Block movement input
    @Inject(method = "method_6007", at = @At("HEAD"))
    private void blockInput(CallbackInfo ci) {
        class_746 self = (class_746)(Object)this;
        if (!self.method_5805()) return;

        if (self.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            field_3913.field_3905 = 0.0f;
            field_3913.field_3907 = 0.0f;
            field_3913.field_3904 = false;
            field_3913.field_3903 = false;
        }
    }

    // Block sprinting
    @Inject(method = "method_22120", at = @At("HEAD"), cancellable = true)
    private void blockMoving(CallbackInfoReturnable<Boolean> cir) {
        class_746 self = (class_746)(Object)this;
        if (!self.method_5805()) return;

        if (self.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            cir.setReturnValue(false);
        }
    }

    // Freeze mouse look
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void freezeLook(CallbackInfo ci) {
        class_746 self = (class_746)(Object)this;
        if (!self.method_5805()) return;

        if (self.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            // Lock rotation to prevent any camera movement
            self.method_36456(self.field_5982);
            // Copying the previous values back on every tick undoes any look change made since the
            // last tick, so the camera and body stay pointed the same way.
            self.method_36457(self.field_6004);
            self.field_6241 = self.field_6259;
            self.field_6283 = self.field_6220;
        }
    }
}
