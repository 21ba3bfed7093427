package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blocks client input handling while frozen:
 *   handleInputEvents → keybinding processing (inventory, chat, menu, etc.)
 *   startAttack       → left click attacking
 *   startUseItem      → right click using held item
 *   pickBlock         → middle-click pick block
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class StunMinecraftMixin {

    // Stop attacking (left click)
    @Inject(method = "method_1536", at = @At("HEAD"), cancellable = true)
    private void stopAttack(CallbackInfoReturnable<Boolean> cir) {
        // field_1724 is null before a world is joined and after leaving one, so each hook returns
        // early and lets vanilla run untouched.
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        // Dead players are never blocked, so a stunned player can still use respawn and menu
        // input; the alive check comes before the effect lookup.
        if (player.method_5805() && player.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            // Setting a return value cancels the method at its head, so the caller sees false as
            // if no attack began.
            cir.setReturnValue(false);
        }
    }

    // Stop using held item (right click)
    @Inject(method = "method_1583", at = @At("HEAD"), cancellable = true)
    private void stopUseItem(CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        if (player.method_5805() && player.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            ci.cancel();
        }
    }

    // Stop middle-click pick block
    @Inject(method = "method_1511", at = @At("HEAD"), cancellable = true)
    private void stopPickBlock(CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        if (player.method_5805() && player.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            ci.cancel();
        }
    }

    // Cancels keybinding handling — inventory, chat, pause, etc.
    @Inject(method = "method_1508", at = @At("HEAD"), cancellable = true)
    private void stopKeybinds(CallbackInfo ci) {
        // Cancelling here also blocks opening the pause menu, chat and inventory for as long as
        // the effect lasts.
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        if (player.method_5805() && player.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            ci.cancel();
        }
    }
}
