package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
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

    @Shadow private double field_1795;
    @Shadow private double field_1794;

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

    /** Block mouse button presses while frozen (blocks attack + use). */
    @Inject(method = "method_1601", at = @At("HEAD"), cancellable = true)
    private void blockClick(long window, int button, int action, int mods, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        // Action 0 is a release; it passes, so a button held when the stun starts is let go.
        if (action != 0 && player.method_5805() && player.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            ci.cancel();
        }
    }

    /** Block camera rotation while frozen. */
    @Inject(method = "method_1600", at = @At("HEAD"), cancellable = true)
    private void blockMouseMove(long window, double x, double y, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        if (player.method_5805() && player.method_6059(LorviRiaMod.COLD_FEET_STUN_EFFECT)) {
            // Skipping cursor updates leaves the camera where it was; the stored position still
            // follows the cursor, so movement meanwhile is discarded, not applied later.
            field_1795 = x;
            field_1794 = y;
            ci.cancel();
        }
    }
}
