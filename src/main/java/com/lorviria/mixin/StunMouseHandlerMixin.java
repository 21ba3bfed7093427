package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks hotbar scrolling (onMouseScroll), all mouse button presses
 * (onMouseButton — covers left/right click attack/use), and camera
 * rotation (onCursorPos) while frozen.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class StunMouseHandlerMixin {

    /** Block hotbar scroll while frozen. */
    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void blockScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        // These hooks run on the client for the local player only; other players are unaffected by
        // this class.
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        if (player.method_5805() && player.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            ci.cancel();
        }
    }

    /** Block all mouse button input while frozen (blocks attack + use). */
    @Inject(method = "method_1601", at = @At("HEAD"), cancellable = true)
    private void blockClick(long window, int button, int action, int mods, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        if (player.method_5805() && player.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            // Cancelling the raw button event also drops release events, so a key held when the
            // stun starts stays pressed until it ends.
            ci.cancel();
        }
    }

    /** Block camera rotation while frozen. */
    @Inject(method = "method_1600", at = @At("HEAD"), cancellable = true)
    private void blockMouseMove(long window, double x, double y, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        if (player.method_5805() && player.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            // Skipping cursor updates leaves the camera where it was; movement accumulated
            // meanwhile is discarded, not applied later.
            ci.cancel();
        }
    }
}
