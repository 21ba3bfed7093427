// Stand-in for Minecraft's ClientWorld: the client's copy of the world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    public class_638(MinecraftServer server) {
        super(server, true);
    }

    /**
     * Reads the server overworld's time; Minecraft's client world keeps its own synced copy.
     */
    @Override
    public long method_8510() {
        return server.method_30002().method_8510();
    }

    public Iterable<class_1297> method_18112() {
        return entities();
    }
}
