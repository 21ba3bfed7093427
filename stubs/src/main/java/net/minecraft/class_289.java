// Stand-in for Minecraft's Tessellator: records each draw with its mode, vertex count and centre in world coordinates.
package net.minecraft;

import game.Game;

/**
 * Uploads nothing; a draw only logs the mode, count and centre when the frame is printed, then
 * resets the count.
 */
public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    private final class_287 buffer = new class_287();

    public static class_289 method_1348() {
        return INSTANCE;
    }

    public class_287 method_1349() {
        return buffer;
    }

    public void method_1350() {
        class_310 client = class_310.method_1551();
        if (client.printFrame && buffer.vertices > 0) {
            class_243 camera = client.camera.method_19326();
            float n = buffer.vertices;
            Game.log("draw %s %d vertices at %.2f %.2f %.2f", buffer.mode.label, buffer.vertices,
                    buffer.sum.x / n + camera.field_1352, buffer.sum.y / n + camera.field_1351, buffer.sum.z / n + camera.field_1350);
        }
        buffer.vertices = 0;
    }
}
