// Stand-in for Minecraft's ServerWorld: the server's overworld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server) {
        super(server, false);
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        countParticles(particle, count);
        // Returns count; Minecraft's returns how many players it sent the particles to.
        return count;
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (e instanceof class_3222 p && predicate.test(p)) {
                players.add(p);
            }
        }
        return players;
    }
}
