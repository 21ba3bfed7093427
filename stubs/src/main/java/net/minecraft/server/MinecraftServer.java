// Stand-in for Minecraft's integrated server: the overworld, the players, the commands and the tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import game.Game;

import java.util.ArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld = new class_3218(this);
    private final class_3324 playerManager = new class_3324();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void execute(Runnable task) {
        // Runs the task at once on the caller's thread; Minecraft's server queues tasks sent from
        // other threads for its own thread.
        task.run();
    }

    public void tick() {
        overworld.time++;
        for (class_1297 e : new ArrayList<>(overworld.entities())) {
            if (e.method_5805()) {
                e.field_6012++;
                e.method_5773();
            }
        }
        overworld.entities().removeIf(e -> {
            boolean leaves = e.removed || !e.method_5805() && !(e instanceof class_1657);
            if (leaves) {
                Game.log("removed %s", e.name);
            }
            return leaves;
        });
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        overworld.flushParticles();
    }
}
