/*
 * Makes item use fail for a living player who has cold feet stun. The stack from the used hand is
 * returned unchanged, and the item's own use logic never runs.
 */
package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemMixin {

    @Inject(method = "method_7913", at = @At("HEAD"), cancellable = true)
    private void blockItemUse(
            class_1937 world,
            class_1657 player,
            class_1268 hand,
            CallbackInfoReturnable<class_1271<class_1799>> cir
    ) {
        // Block all item usage for players when stunned
        if (!player.method_5805()) return;

        // Dead players return before this check and use items normally.
        if (player.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            cir.setReturnValue(class_1271.method_22431(player.method_5998(hand)));
        }
    }
}
