/*
 * Makes the frozen-state query answer true for any living entity that has Ice Blast and leaves
 * every other entity to the normal check. FreezeDamageBlockerMixin turns that query to false at
 * the freeze-damage call, so the frozen state shows without the damage.
 */
package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public class EntityFreezeMixin {

    @Inject(method = "method_32314", at = @At("HEAD"), cancellable = true)
    private void forceFrozen(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297)(Object)this;
        if (self instanceof class_1309 living && living.method_6059(LorviRiaMod.ICE_BLAST_EFFECT)) {
            // Force fully frozen state while Ice Blast is active
            cir.setReturnValue(true);
        }
    }
}
