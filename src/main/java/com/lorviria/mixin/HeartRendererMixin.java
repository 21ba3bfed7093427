/*
 * Replaces the client's heart drawing while the player has Ice Blast. At the start of the
 * health-bar render it records the bar origin, the row height, the hardcore flag and how many
 * hearts count as critical. Each per-heart draw that follows maps its screen position back to a
 * heart index. For indexes within max health it cancels the vanilla draw and paints either a
 * custom ice texture for critical hearts or a fixed cell of the vanilla icon sheet. The return
 * hook clears the active flag, so heart draws outside a health-bar pass are left alone.
 */
package com.lorviria.mixin;

import com.lorviria.LorviRiaMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class HeartRendererMixin {

    // Custom heart textures
    @Unique private static final class_2960 ICE_HEART_FULL = new class_2960("lorviria", "textures/gui/sprites/hud/ice_heart_full.png");
    @Unique private static final class_2960 ICE_HEART_HALF = new class_2960("lorviria", "textures/gui/sprites/hud/ice_heart_half.png");
    @Unique private static final class_2960 ICE_HEART_HARDCORE_FULL = new class_2960("lorviria", "textures/gui/sprites/hud/ice_heart_hardcore_full.png");
    @Unique private static final class_2960 ICE_HEART_HARDCORE_HALF = new class_2960("lorviria", "textures/gui/sprites/hud/ice_heart_hardcore_half.png");
    @Unique private static final class_2960 ICE_HEART_CONTAINER = new class_2960("lorviria", "textures/gui/sprites/hud/ice_heart_container.png");
    @Unique private static final class_2960 ICE_HEART_HARDCORE_CONTAINER = new class_2960("lorviria", "textures/gui/sprites/hud/ice_heart_hardcore_container.png");

    @Unique private static final class_2960 VANILLA_ICONS = new class_2960("minecraft", "textures/gui/icons.png");

    // Capture rendering context
    @Unique private int iceX;
    @Unique private int iceBaseY;
    /**
     * The vertical spacing between heart rows as passed to the health-bar render; later rows sit
     * above iceBaseY.
     */
    @Unique private int iceRowHeight;
    @Unique private int iceCriticalHearts;
    @Unique private int iceTotalMaxHearts;
    @Unique private boolean iceHardcore;
    /**
     * Gates replaceHeart; it is set only when the player has Ice Blast and is cleared when the
     * health-bar render returns.
     */
    @Unique private boolean iceActive;

    /**
     * Inject at drawHealth start - captures heart geometry and critical heart count
     */
    @Inject(
            method = "method_37298",
            at = @At("HEAD")
    )
    private void captureGeometry(
            class_332 guiGraphics,
            class_1657 player,
            int x,
            int y,
            int height,
            int index,
            float maxHealth,
            int currentHealth,
            int displayHealth,
            int absorption,
            boolean blinking,
            CallbackInfo ci
    ) {
        iceActive = player.method_6059(LorviRiaMod.ICE_BLAST_EFFECT);
        if (!iceActive) return;

        iceX = x;
        iceBaseY = y;
        iceRowHeight = height;
        iceHardcore = player.method_37908().method_8401().method_152();

        // Critical zone is 20% of maxHealth, rounded up to whole hearts
        int criticalHP = (int) Math.ceil(maxHealth * 0.2f);
        if (criticalHP % 2 != 0) {
            criticalHP++; // Ensure even number for clean heart count
        }
        // Example: maxHealth 24 gives ceil(4.8) = 5, bumped to 6, so 3 critical hearts; maxHealth
        // 20 gives exactly 4, so 2 hearts.
        iceCriticalHearts = criticalHP / 2;

        // Calculate total max hearts
        iceTotalMaxHearts = (int) Math.ceil(maxHealth / 2.0);
    }

    /**
     * Replace heart rendering while Ice Blast is active: critical hearts use custom ice
     * textures, other non-absorbing hearts use vanilla textures (hardcore variant in hardcore worlds)
     */
    @Inject(
            method = "method_37299",
            at = @At("HEAD"),
            cancellable = true
    )
    private void replaceHeart(
            class_332 guiGraphics,
            class_329.class_6411 heartType,
            int x,
            int y,
            int vOffset,
            boolean blinking,
            boolean half,
            CallbackInfo ci
    ) {
        if (!iceActive) return;

        // Calculate heart index from position
        int row = (iceBaseY - y) / iceRowHeight;
        int col = (x - iceX) / 8;
        // Each row up adds one to row, and each heart sits 8 pixels right of the last, so a heart
        // at iceX + 24 on the second row is index 13. Negative indexes and indexes at or past
        // iceTotalMaxHearts, such as absorption hearts placed after the health hearts, are left to
        // vanilla drawing.
        int globalIndex = row * 10 + col;

        // Safety bounds check
        if (globalIndex >= iceTotalMaxHearts || globalIndex < 0) return;

        // Critical hearts are the lowest indexes, so with 3 critical hearts, indexes 0 to 2 get
        // the ice textures.
        boolean isCritical = globalIndex < iceCriticalHearts;
        boolean isContainer = heartType == class_329.class_6411.field_33944;

        if (isContainer) {
            ci.cancel();
            // CONTAINER heart outline
            if (isCritical) {
                // Custom ice container for critical hearts
                class_2960 tex = iceHardcore ? ICE_HEART_HARDCORE_CONTAINER : ICE_HEART_CONTAINER;
                // The custom textures are whole 9 by 9 images, drawn from their origin at full
                // size.
                guiGraphics.method_25290(tex, x, y, 0, 0, 9, 9, 9, 9);
            } else {
                // Normal container outline (including absorption container)
                guiGraphics.method_25290(
                        VANILLA_ICONS,
                        x, y,
                        16.0f,
                        iceHardcore ? 45.0f : 0.0f,
                        9, 9,
                        256, 256
                );
            }
            return;
        }

        // Leave ABSORBING hearts untouched
        if (heartType == class_329.class_6411.field_33948) {
            return;
        }

        // HEAL, NORMAL, and other filling hearts should be replaced if critical
        if (isCritical) {
            ci.cancel();
            // Custom ice heart for critical HP
            class_2960 tex;
            if (half) {
                tex = iceHardcore ? ICE_HEART_HARDCORE_HALF : ICE_HEART_HALF;
            } else {
                tex = iceHardcore ? ICE_HEART_HARDCORE_FULL : ICE_HEART_FULL;
            }
            guiGraphics.method_25290(tex, x, y, 0, 0, 9, 9, 9, 9);
        } else {
            // Non-critical heart: USE HARDCORE TEXTURE IF APPLICABLE
            ci.cancel();

            // heartType is not read here, so every non-absorbing filled heart outside the critical
            // range uses the same sheet cell: u is 61 for a half heart and 52 for a full one, and
            // v is 45 instead of 0 in hardcore worlds.
            int u = half ? 61 : 52;

            int v = iceHardcore ? 45 : 0;

            guiGraphics.method_25290(
                    VANILLA_ICONS,
                    x, y,
                    u, v,
                    9, 9,
                    256, 256
            );
        }
    }

    /**
     * Reset state
     */
    @Inject(
            method = "method_37298",
            at = @At("RETURN")
    )
    private void reset(
            class_332 guiGraphics,
            class_1657 player,
            int x,
            int y,
            int height,
            int index,
            float maxHealth,
            int currentHealth,
            int displayHealth,
            int absorption,
            boolean blinking,
            CallbackInfo ci
    ) {
        // Without this, iceActive would stay true after the render, and later heart draws would be
        // replaced using stale geometry.
        iceActive = false;
    }
}
