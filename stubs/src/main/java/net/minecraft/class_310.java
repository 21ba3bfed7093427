// Stand-in for Minecraft's MinecraftClient: the local client's world, player, keys, tick and render frame.
package net.minecraft;

import game.Game;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Runs the client without networking: each tick runs queued tasks, copies entity state from the
 * server world, moves the local player, handles keys by calling server-side actions directly, then
 * writes the player's position back to the server.
 */
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_312 mouse = new class_312();
    private final class_329 hud = new class_329();
    public class_4184 camera;
    public boolean printFrame;
    private final Set<String> held = new HashSet<>();
    private final List<String> pressed = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310(MinecraftServer server) {
        instance = this;
        field_1687 = new class_638(server);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** A key goes down, up, or (with no action) is tapped for this tick. */
    public void key(String key, String action) {
        if (!"up".equals(action)) {
            pressed.add(key);
        }
        if ("down".equals(action)) {
            held.add(key);
        } else if ("up".equals(action)) {
            held.remove(key);
        }
    }

    public boolean isHeld(String key) {
        return held.contains(key) || pressed.contains(key);
    }

    public void method_1508() {
        while (pressed.remove("inventory")) {
            Game.log("inventory opened");
        }
        while (pressed.remove("attack")) {
            method_1536();
        }
        while (pressed.remove("use")) {
            method_1583();
        }
        while (pressed.remove("pickblock")) {
            method_1511();
        }
    }

    /**
     * Instead of Minecraft's crosshair target, it steps 0.1 at a time along the look ray out to 3
     * blocks and attacks as the server player.
     */
    public boolean method_1536() {
        class_3222 player = Game.localServerPlayer();
        class_243 eye = player.method_33571();
        for (double t = 0; t <= 3; t += 0.1) {
            class_243 point = eye.method_1019(player.method_5720().method_1021(t));
            for (class_1297 e : player.method_37908().entities()) {
                if (e != player && e.method_5805() && e.method_5829().contains(point)) {
                    Game.log("attack %s -> %s", player.name, e.name);
                    player.method_7324(e);
                    return true;
                }
            }
        }
        Game.log("attack %s -> miss", player.name);
        return false;
    }

    public void method_1583() {
        Game.use(Game.localServerPlayer());
    }

    public void method_1511() {
        Game.log("pick block");
    }

    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        class_3222 server = Game.localServerPlayer();
        for (class_1297 e : field_1687.entities()) {
            class_1309 source = (class_1309) server.method_37908().method_18470(e.method_5667());
            if (source != null) {
                ((class_1309) e).copyStateFrom(source);
                if (e != field_1724) {
                    e.method_5814(source.method_23317(), source.method_23318(), source.method_23321());
                    e.method_36456(source.method_36454());
                    e.method_36457(source.method_36455());
                }
            }
        }
        class_243 v = server.method_18798();
        field_1724.method_18800(v.field_1352, v.field_1351, v.field_1350);
        field_1724.field_6012++;
        field_1724.method_5773();
        method_1508();
        server.method_5814(field_1724.method_23317(), field_1724.method_23318(), field_1724.method_23321());
        v = field_1724.method_18798();
        server.method_18800(v.field_1352, v.field_1351, v.field_1350);
        server.method_36456(field_1724.method_36454());
        server.method_36457(field_1724.method_36455());
        render(false);
        pressed.clear();
    }

    public void render(boolean print) {
        printFrame = print;
        camera = new class_4184(field_1724.method_33571());
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext(camera, new class_4587(), 0f));
        hud.render(new class_332(), field_1724);
        printFrame = false;
        field_1687.flushParticles();
    }
}
