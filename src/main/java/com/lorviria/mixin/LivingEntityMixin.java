/*
 * Keeps Ice Blast locked on a living entity. While it is active, healing is cancelled, and
 * removing Ice Blast fails unless the entity's UUID is in LorviRiaMod.forceRemove. Clearing all
 * effects removes every other effect but leaves Ice Blast in place.
 */
package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {
    private final Random random = new Random();

    @Inject(method = "method_6025", at = @At("HEAD"), cancellable = true)
    public void preventHealing(float amount, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        if (entity.method_6059(LorviRiaMod.ICE_BLAST_EFFECT)) {
            ci.cancel(); // Prevent healing while Ice Blast is in effect
        }
    }

    // Prevent Ice Blast effect from being removed
    @Inject(method = "method_6016", at = @At("HEAD"), cancellable = true)
    public void preventEffectRemoval(class_1291 effect, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        if (effect == LorviRiaMod.ICE_BLAST_EFFECT && entity.method_6059(LorviRiaMod.ICE_BLAST_EFFECT)) {
            // Allow removal ONLY if force-removed
            if (effect == LorviRiaMod.ICE_BLAST_EFFECT && entity.method_6059(LorviRiaMod.ICE_BLAST_EFFECT)) {
                // The removal returns false to the caller and leaves the effect in place; listing
                // the UUID in forceRemove lets the normal removal run.
                if (!LorviRiaMod.forceRemove.contains(entity.method_5667())) {
                    cir.setReturnValue(false); // Prevent removal
                }
            }
        }
    }
    @Inject(method = "method_6012", at = @At("HEAD"), cancellable = true)
    public void preventAllEffectsRemoval(CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;

        // If entity has Ice Blast, clear every other effect but keep Ice Blast
        class_1293 lorviRiaInstance = entity.method_6112(LorviRiaMod.ICE_BLAST_EFFECT);
        if (lorviRiaInstance != null) {
            // Collect the other effects to clear
            List<class_1291> effectsToRemove = new ArrayList<>();
            // The effect types are gathered first, so the removal calls below don't change the
            // collection this loop walks.
            for (class_1293 effect : entity.method_6026()) {
                if (effect.method_5579() != LorviRiaMod.ICE_BLAST_EFFECT) {
                    effectsToRemove.add(effect.method_5579());
                }
            }

            // Remove all other effects
            for (class_1291 effect : effectsToRemove) {
                // Each call passes through preventEffectRemoval, which blocks only Ice Blast, so
                // every one of these removals proceeds.
                entity.method_6016(effect);
            }

            // enforce heart limit
            entity.method_6033(Math.min(entity.method_6032(), entity.method_6063()));
            // Returning true skips the normal clear; an entity without Ice Blast gets the normal
            // clear unchanged.
            cir.setReturnValue(true);
        }
    }
}
