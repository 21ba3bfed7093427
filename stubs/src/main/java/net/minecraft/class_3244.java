// Stand-in for Minecraft's ServerPlayNetworkHandler: logs the packets sent to its player.
package net.minecraft;

import game.Game;

public class class_3244 implements class_5629 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    /**
     * Only logs the packet; Minecraft sends it to the client.
     */
    public void method_14364(class_2596 packet) {
        Game.log("packet %s -> %s", packet, player.name);
    }
}
