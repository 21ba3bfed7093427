// Stand-in for Minecraft's InGameHud: draws the health bar, containers then filled hearts, 10 a row, 8 px apart.
package net.minecraft;

public class class_329 {
    private static final class_2960 ICONS = new class_2960("textures/gui/icons.png");

    public void render(class_332 context, class_1657 player) {
        float maxHealth = player.method_6063();
        int health = (int) Math.ceil(player.method_6032());
        int rows = (int) Math.ceil(maxHealth / 2 / 10);
        // Fixed position and no absorption here; Minecraft's HUD places the bar from the scaled
        // window size.
        method_37298(context, player, 122, 201, Math.max(10 - (rows - 2), 3), -1, maxHealth, health, health, 0, false);
    }

    private void method_37298(class_332 context, class_1657 player, int x, int y, int lines, int regeneratingHeartIndex,
            float maxHealth, int lastHealth, int health, int absorption, boolean blinking) {
        int v = player.method_37908().method_8401().method_152() ? 45 : 0;
        int hearts = (int) Math.ceil(maxHealth / 2.0);
        int absorbing = (int) Math.ceil(absorption / 2.0);
        for (int i = 0; i < hearts + absorbing; i++) {
            int hx = x + i % 10 * 8;
            int hy = y - i / 10 * lines;
            method_37299(context, class_6411.field_33944, hx, hy, v, blinking, false);
            if (i >= hearts) {
                int points = (i - hearts) * 2;
                if (points < absorption) {
                    method_37299(context, class_6411.field_33948, hx, hy, v, false, points + 1 == absorption);
                }
            } else if (i * 2 < lastHealth) {
                method_37299(context, class_6411.NORMAL, hx, hy, v, false, i * 2 + 1 == lastHealth);
            }
        }
    }

    private void method_37299(class_332 context, class_6411 type, int x, int y, int v, boolean blinking, boolean half) {
        // Ignores blinking; Minecraft's heart types use it to pick a flashing sprite.
        context.method_25290(ICONS, x, y, 16 + (type.index * 2 + (half ? 1 : 0)) * 9, v, 9, 9, 256, 256);
    }

    public enum class_6411 {
        field_33944(0),
        NORMAL(2),
        field_33948(8);

        final int index;

        class_6411(int index) {
            this.index = index;
        }
    }
}
