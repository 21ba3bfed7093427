/*
 * On the client, after each movement tick of a local player who has Ice Blast, this nudges pitch
 * and yaw by a random amount so the view jitters.
 */
package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5819;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class FreezingShakeMixin {

    @Inject(method = "method_6007", at = @At("TAIL"))
    private void applyFreezingShake(CallbackInfo ci) {
        class_746 self = (class_746)(Object)this;
        if (!self.method_6059(LorviRiaMod.ICE_BLAST_EFFECT)) return;

        // Intense shaking
        class_5819 random = self.method_6051();
        // A draw of 0.9 gives (0.9 - 0.5) * 0.6 = 0.24, so each axis moves by less than 0.3 either
        // way on each tick.
        float shakeX = (random.method_43057() - 0.5f) * 0.6f;
        float shakeY = (random.method_43057() - 0.5f) * 0.6f;

        // Apply to camera rotation
        self.method_36457(self.method_36455() + shakeY);
        self.method_36456(self.method_36454() + shakeX);
    }
}
