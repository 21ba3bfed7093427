// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, with game mode and permission level.
package net.minecraft;

import game.Game;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    public class_1934 gameMode = class_1934.SURVIVAL;
    public final int permissionLevel;

    public class_3222(class_3218 world, String name, int permissionLevel) {
        super(Game.PLAYER, world);
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    protected boolean movesItself() {
        return Game.clientOf(this) == null;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == class_1934.SPECTATOR;
    }

    @Override
    public void method_7324(class_1297 target) {
        super.method_7324(target);
    }

    public boolean method_37413(boolean entireStack) {
        if (mainHand.count <= 0) {
            return false;
        }
        int dropped = entireStack ? mainHand.count : 1;
        // Lowers the stack count only; Minecraft's spawns the dropped item as an entity in the
        // world.
        mainHand.count -= dropped;
        Game.log("dropped %d %s by %s, %d left", dropped, mainHand.item.name, name, mainHand.count);
        return true;
    }

    public boolean method_7336(class_1934 mode) {
        if (mode == gameMode) {
            return false;
        }
        gameMode = mode;
        return true;
    }
}
