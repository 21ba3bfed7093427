/*
 * On the client, while the local player is alive and has cold feet stun, this zeroes the keyboard
 * input's forward and sideways movement and clears its jump and sneak flags. It then cancels the
 * input tick, so the keys are not read back into those fields on that tick.
 */
package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_743;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_743.class)
public class KeyboardInputMixin {

    @Inject(method = "method_3129", at = @At("HEAD"), cancellable = true)
    private void blockKeyboard(boolean slowDown, float slowDownFactor, CallbackInfo ci) {
        // Returns null when there is no local player, which skips the whole block.
        class_746 player = class_310.method_1551().field_1724;
        if (player != null && player.method_5805() && player.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            // Reset all input
            class_744 self = (class_744)(Object)this;
            self.field_3905 = 0.0f;
            self.field_3907 = 0.0f;
            self.field_3904 = false;
            self.field_3903 = false;
            ci.cancel();
        }
    }
}
