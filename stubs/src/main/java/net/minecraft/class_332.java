// Stand-in for Minecraft's DrawContext: records the textures the HUD draws.
package net.minecraft;

import game.Game;

public class class_332 {
    /**
     * Only checks and logs the texture; Minecraft draws it.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Game.checkTexture(texture);
        if (class_310.method_1551().printFrame) {
            Game.log("hud %s at %d %d uv %.0f %.0f", texture, x, y, u, v);
        }
    }
}
