package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.minecraft.class_1308;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Freezes mob AI (goal selectors) while they have cold_feet_stun by
 * cancelling the mob AI tick.
 */
@Mixin(class_1308.class)
public class StunMobMixin {

    // -------------------------------------------------------------------------
    // Cancel mobTick() entirely — this is the vanilla AI tick for every mob.
    // -------------------------------------------------------------------------
    @Inject(method = "method_6023", at = @At("HEAD"), cancellable = true)
    private void freezeMobAI(CallbackInfo ci) {
        // The double cast through Object is the standard way for a mixin to treat itself as the
        // target class.
        class_1308 self = (class_1308)(Object)this;
        // Dead mobs keep vanilla ticking so nothing is frozen while dying.
        if (!self.method_5805()) return;
        // Cancelling mobTick skips all goal and target updates, but movement physics run elsewhere
        // and still apply.
        if (self.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            ci.cancel();
        }
    }
}
