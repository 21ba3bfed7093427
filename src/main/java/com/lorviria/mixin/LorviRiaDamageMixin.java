package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * This mixin bypasses both armor AND magic resistance for Ice Blast damage only.
 * Regular magic and physical damage still follow normal rules.
 */
@Mixin(class_1309.class)
public abstract class LorviRiaDamageMixin {

    // Track whether we're currently processing Ice Blast damage
    private boolean lorviria$processing = false;

    /**
     * Flag is set only for damage of the Ice Blast type and stays set until this hurt call
     * returns.
     */
    @Inject(method = "method_5643", at = @At("HEAD"))
    private void beforeHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Check if this damage has our custom damage type
        if (source.method_49708(LorviRiaMod.ICE_BLAST_DAMAGE_KEY)) {
            lorviria$processing = true;
        }
    }

    @Inject(method = "method_6132", at = @At("HEAD"), cancellable = true)
    private void skipArmor(class_1282 source, float amount, CallbackInfoReturnable<Float> cir) {
        // Both reduction hooks return the amount they are handed, so a shield block or the hurt
        // cooldown still cuts it before these steps.
        if (lorviria$processing) {
            // Return the damage unchanged, skipping armor reduction
            cir.setReturnValue(amount);
        }
    }

    @Inject(method = "method_6036", at = @At("HEAD"), cancellable = true)
    private void skipMagic(class_1282 source, float amount, CallbackInfoReturnable<Float> cir) {
        if (lorviria$processing) {
            // Return the damage unchanged, skipping magic reduction
            cir.setReturnValue(amount);
        }
    }

    /**
     * Reset on every return, including calls that never set the flag; a nested hurt call on the
     * same entity clears the flag for the outer one.
     */
    @Inject(method = "method_5643", at = @At("RETURN"))
    private void afterHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Reset tracking
        lorviria$processing = false;
    }
}
