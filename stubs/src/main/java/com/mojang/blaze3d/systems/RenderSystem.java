// Stand-in for Blaze3D's RenderSystem: no GPU here; a texture set is checked against the classpath.
package com.mojang.blaze3d.systems;

import game.Game;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;

public class RenderSystem {
    public static void depthMask(boolean mask) {
    }

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void disableBlend() {
    }

    public static void setShader(Supplier<class_5944> shader) {
        shader.get();
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
        Game.checkTexture(texture);
    }
}
