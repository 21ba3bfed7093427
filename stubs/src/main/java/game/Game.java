// Stand-in for the Minecraft game as single player: starts server and client with the mod, then runs the console on stdin.
package game;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_5134;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Game {
    public static final class_1299<class_1657> PLAYER = new class_1299<>(null, class_4048.method_18384(0.6f, 1.8f));
    public static final class_1299<class_1308> MOB = new class_1299<>(class_1308::new, class_4048.method_18384(0.6f, 1.95f));
    private static final Map<String, Set<String>> SOUNDS = new HashMap<>();
    private static MinecraftServer server;
    private static class_310 client;
    private static class_3222 local;

    public static void log(String format, Object... args) {
        System.out.println(String.format(Locale.ROOT, format, args));
    }

    public static class_310 clientOf(class_3222 player) {
        return player == local ? client : null;
    }

    public static class_3222 localServerPlayer() {
        return local;
    }

    public static void start(List<String> mainEntrypoints, List<String> clientEntrypoints) throws Exception {
        server = new MinecraftServer();
        for (String name : mainEntrypoints) {
            ((ModInitializer) instantiate(name)).onInitialize();
        }
        client = new class_310(server);
        for (String name : clientEntrypoints) {
            ((ClientModInitializer) instantiate(name)).onInitializeClient();
        }
        EntityRendererRegistry.FACTORIES.forEach((type, factory) -> {
            factory.create(new class_5617.class_5618());
            log("renderer built for %s", class_7923.field_41177.getId(type));
        });
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED);
        local = join("Steve", 0, 0, 0, 4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            log("> %s", line);
            String command = line.replaceFirst("\\s*#.*", "");
            try {
                run(command.split(" +"), command);
            } catch (RuntimeException e) {
                log("error: %s", e);
            }
            System.out.flush();
        }
        System.exit(0);
    }

    private static Object instantiate(String name) throws Exception {
        return Class.forName(name, true, Game.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }

    private static void run(String[] a, String line) {
        class_3218 world = server.method_30002();
        switch (a[0]) {
            case "as" -> command(new class_2168(player(a[1]), world, player(a[1]).permissionLevel), line.substring(line.indexOf('/')));
            case "server" -> command(new class_2168(null, world, 4), line.substring(line.indexOf('/')));
            case "join" -> join(a[1], num(a[2]), num(a[3]), num(a[4]), a.length > 5 && a[5].equals("op") ? 4 : 0);
            case "summon" -> {
                class_1308 mob = MOB.create(world);
                mob.name = a[1];
                mob.method_5814(num(a[2]), num(a[3]), num(a[4]));
                mob.armor = a.length > 5 ? Integer.parseInt(a[5]) : 0;
                world.method_8649(mob);
            }
            case "tp" -> {
                class_1297 e = entity(a[1]);
                e.method_5814(num(a[2]), num(a[3]), num(a[4]));
                if (e == local) {
                    client.field_1724.method_5814(num(a[2]), num(a[3]), num(a[4]));
                }
            }
            case "look" -> {
                class_1297 e = entity(a[1]);
                e.refreshAngles((float) num(a[2]), (float) num(a[3]));
                if (e == local) {
                    client.field_1724.refreshAngles((float) num(a[2]), (float) num(a[3]));
                }
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    server.tick();
                    client.tick();
                }
                log("time %d", world.method_8510());
            }
            case "effect" -> {
                class_1309 e = living(a[2]);
                if (a[1].equals("give")) {
                    class_1293 effect = new class_1293(effect(a[3]), Integer.parseInt(a[4]), a.length > 5 ? Integer.parseInt(a[5]) : 0);
                    log("effect give %s -> %s", a[2], e.method_6092(effect));
                } else {
                    log("effect clear %s -> %s", a[2], a.length > 3 ? e.method_6016(effect(a[3])) : e.method_6012());
                }
            }
            case "heal" -> {
                class_1309 e = living(a[1]);
                e.method_6025((float) num(a[2]));
                log("heal %s -> health %.2f/%.2f", a[1], e.method_6032(), e.method_6063());
            }
            case "hurt" -> {
                class_1282 source = a.length > 3 && a[3].equals("magic") ? world.damageSources.method_48831() : world.damageSources.generic();
                log("hurt %s -> %s", a[1], living(a[1]).method_5643(source, (float) num(a[2])));
            }
            case "attack" -> player(a[1]).method_7324(entity(a[2]));
            case "use" -> use(player(a[1]));
            case "drop" -> log("drop %s -> %s", a[1], player(a[1]).method_37413(false));
            case "gamemode" -> log("gamemode %s %s -> %s", a[1], a[2], player(a[1]).method_7336(class_1934.valueOf(a[2].toUpperCase(Locale.ROOT))));
            case "jump" -> {
                living(a[1]).method_6043();
                log("jump %s -> velocity %s", a[1], living(a[1]).method_18798());
            }
            case "knockback" -> {
                living(a[1]).method_6005(num(a[2]), 1, 0);
                log("knockback %s -> velocity %s", a[1], living(a[1]).method_18798());
            }
            case "key" -> client.key(a[1], a.length > 2 ? a[2] : null);
            case "mouse" -> {
                switch (a[1]) {
                    case "click" -> client.mouse.method_1601(0L, a[2].equals("left") ? 0 : 1, 1, 0);
                    case "scroll" -> client.mouse.method_1598(0L, 0, num(a[2]));
                    default -> client.mouse.move(num(a[2]), num(a[3]));
                }
            }
            case "packet" -> {
                class_2540 buf = PacketByteBufs.create();
                buf.method_10797(player(a[2]).method_5667());
                ClientPlayNetworking.send(new class_2960(a[1]), buf);
            }
            case "frame" -> client.render(true);
            case "status" -> status(a.length > 1 ? a[1] : null);
            default -> {
                if (a[0].startsWith("/")) {
                    command(new class_2168(local, world, local.permissionLevel), line);
                } else {
                    log("unknown console command: %s", a[0]);
                }
            }
        }
    }

    private static void command(class_2168 source, String command) {
        try {
            log("command %s -> %d", command, server.dispatcher.execute(command.substring(1), source));
        } catch (CommandSyntaxException e) {
            log("command %s failed: %s", command, e.getMessage());
        }
    }

    private static class_3222 join(String name, double x, double y, double z, int level) {
        class_3222 player = new class_3222(server.method_30002(), name, level);
        player.method_5814(x, y, z);
        player.refreshAngles(-90, 0);
        server.method_3760().method_14571().add(player);
        server.method_30002().entities().add(player);
        class_742 seen = local == null ? new class_746(client.field_1687) : new class_742(client.field_1687);
        seen.id = player.id;
        seen.uuid = player.uuid;
        seen.name = name;
        seen.method_5814(x, y, z);
        seen.refreshAngles(-90, 0);
        client.field_1687.entities().add(seen);
        if (seen instanceof class_746 localPlayer) {
            client.field_1724 = localPlayer;
        }
        log("joined %s #%d at %s", name, player.id, player.method_19538());
        return player;
    }

    public static void use(class_3222 player) {
        log("use %s -> %s", player.name, player.mainHand.method_7913(player.method_37908(), player, class_1268.MAIN_HAND).result);
    }

    private static void status(String name) {
        for (class_1297 e : server.method_30002().entities()) {
            if (name != null && !name.equals(e.name)) {
                continue;
            }
            String line = String.format(Locale.ROOT, "%s #%d pos %s yaw %.2f pitch %.2f", e.name, e.id, e.method_19538(), e.method_36454(), e.method_36455());
            if (e instanceof class_1309 l) {
                line += String.format(Locale.ROOT, " health %.2f/%.2f speed %.4f frozen %s effects %s", l.method_6032(), l.method_6063(),
                        l.method_5996(class_5134.field_23719).getValue(), l.method_32314(), l.method_6026());
            }
            log("%s", line);
        }
        if (name == null || name.equals(local.name)) {
            class_746 p = client.field_1724;
            log("client input forward %.1f sideways %.1f jumping %s sneaking %s moving %s", p.field_3913.field_3905,
                    p.field_3913.field_3907, p.field_3913.field_3904, p.field_3913.field_3903, p.method_22120());
            PlayerAnimationAccess.STACKS.forEach((player, stack) -> log("client layers %s %s", player.name, stack));
            renderEntries();
        }
    }

    private static void renderEntries() {
        try {
            Map<?, ?> entries = (Map<?, ?>) Class.forName("com.lorviria.render.LorviRiaRenderData", true, Game.class.getClassLoader())
                    .getField("playerData").get(null);
            for (Map.Entry<?, ?> entry : entries.entrySet()) {
                StringBuilder line = new StringBuilder("client render entry " + server.method_30002().method_18470((java.util.UUID) entry.getKey()).name);
                for (Field f : entry.getValue().getClass().getFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        line.append(' ').append(f.getName()).append('=').append(f.get(entry.getValue()));
                    }
                }
                log("%s", line);
            }
        } catch (ReflectiveOperationException e) {
            log("no render entries: %s", e);
        }
    }

    /** Logs a sound; one whose id is missing from its namespace's sounds.json is logged as such. */
    public static void sound(boolean isClient, class_2960 id, class_243 pos) {
        Set<String> known = SOUNDS.computeIfAbsent(id.getNamespace(), ns -> {
            InputStream in = Game.class.getClassLoader().getResourceAsStream("assets/" + ns + "/sounds.json");
            return in == null ? Set.of() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().keySet();
        });
        if (!known.contains(id.getPath())) {
            log("sound %s missing from sounds.json", id);
        }
        log("sound %s at %s (%s)", id, pos, isClient ? "client" : "server");
    }

    public static void checkTexture(class_2960 texture) {
        if (Game.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) == null) {
            log("texture missing: %s", texture);
        }
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }

    private static class_1297 entity(String name) {
        for (class_1297 e : server.method_30002().entities()) {
            if (name.equals(e.name)) {
                return e;
            }
        }
        throw new IllegalArgumentException("no entity named " + name);
    }

    private static class_1309 living(String name) {
        return (class_1309) entity(name);
    }

    private static class_3222 player(String name) {
        return (class_3222) entity(name);
    }

    private static class_1291 effect(String id) {
        class_1291 effect = class_7923.field_41174.get(new class_2960(id));
        if (effect == null) {
            throw new IllegalArgumentException("no effect " + id);
        }
        return effect;
    }
}
