// Stand-in for Minecraft's Mouse: buttons press the attack and use keys, scrolling picks the hotbar slot, the cursor turns the player.
package net.minecraft;

import game.Game;

public class class_312 {
    // The cursor position as the handler last saw it (Mouse.x, Mouse.y), and the window's own cursor.
    private double field_1795;
    private double field_1794;
    private double cursorX;
    private double cursorY;

    public void method_1601(long window, int button, int action, int mods) {
        if (action == 1) {
            class_310.method_1551().key(button == 0 ? "attack" : "use", null);
        }
    }

    public void method_1598(long window, double horizontal, double vertical) {
        class_746 player = class_310.method_1551().field_1724;
        player.selectedSlot = Math.floorMod(player.selectedSlot - (int) Math.signum(vertical), 9);
        Game.log("hotbar slot %d", player.selectedSlot);
    }

    public void method_1600(long window, double x, double y) {
        class_746 player = class_310.method_1551().field_1724;
        player.method_36456(player.method_36454() + (float) (x - field_1795) * 0.15f);
        player.method_36457(Math.max(-90, Math.min(90, player.method_36455() + (float) (y - field_1794) * 0.15f)));
        field_1795 = x;
        field_1794 = y;
        Game.log("look %s yaw %.2f pitch %.2f", player.name, player.method_36454(), player.method_36455());
    }

    public void move(double dx, double dy) {
        cursorX += dx;
        cursorY += dy;
        method_1600(0L, cursorX, cursorY);
    }
}
