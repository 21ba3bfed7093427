package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.minecraft.class_1934;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blocks the following for server-side players while frozen:
 *   attack()           — cancels melee attacks initiated from this player entity
 *   dropSelectedItem() — prevents throwing items from the hotbar
 *   changeGameMode()   — prevents game mode changes
 */
@Mixin(class_3222.class)
public class StunServerPlayerMixin {

    /** Block outgoing attacks. */
    @Inject(method = "method_7324", at = @At("HEAD"), cancellable = true)
    private void blockAttack(CallbackInfo ci) {
        // This is the server-side counterpart of the client mixins and holds even if a client
        // ignores its own input blocks.
        class_3222 self = (class_3222)(Object)this;
        if (!self.method_5805()) return;
        if (self.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            ci.cancel();
        }
    }

    /** Block item drops. */
    @Inject(method = "method_37413", at = @At("HEAD"), cancellable = true)
    private void blockDrop(CallbackInfoReturnable<Boolean> cir) {
        class_3222 self = (class_3222)(Object)this;
        if (!self.method_5805()) return;
        if (self.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            // Returning false reports that nothing was dropped, so the item stays in the slot.
            cir.setReturnValue(false);
        }
    }

    /** Block game mode changes while frozen. */
    @Inject(method = "method_7336", at = @At("HEAD"), cancellable = true)
    private void blockGamemode(class_1934 gameMode, CallbackInfoReturnable<Boolean> cir) {
        class_3222 self = (class_3222)(Object)this;
        if (!self.method_5805()) return;
        if (self.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            // Returning false tells callers the mode did not change; this applies to commands and
            // operators as well.
            cir.setReturnValue(false);
        }
    }
}
