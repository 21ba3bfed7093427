package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Only the fully-frozen check inside this method is redirected, so freeze damage is skipped while
 * other code still sees the forced frozen state.
 */
@Mixin(class_1309.class)
public class FreezeDamageBlockerMixin {

    /**
     * Block the actual freeze damage while Ice Blast is active
     */
    @Redirect(
            method = "method_6007",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_32314()Z")
    )
    private boolean blockFreezeDamage(class_1309 self) {
        // Immune to ALL freeze damage while Ice Blast is active
        if (self.method_6059(LorviRiaMod.ICE_BLAST_EFFECT)) {
            return false; // Act as if never fully frozen - no damage dealt
        }
        // Normal behavior for everyone else
        return self.method_32314();
    }

}
