// Stand-in for Minecraft's World: its entities, time, sounds, particles and damage type registry.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import game.Game;
import game.SimpleRegistry;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Keeps entities in one list that each lookup scans in full. Spawning always succeeds and logs on
 * the server. The damage type registry starts with four types and loads any others from JSON
 * resources.
 */
public abstract class class_1937 {
    public final MinecraftServer server;
    private final boolean isClient;
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<String, Integer> particles = new LinkedHashMap<>();
    private final class_2378<class_8110> damageTypes = new SimpleRegistry<>("damage_type", class_1937::loadDamageType);
    private final class_5455 registryManager = new class_5455() {
        @SuppressWarnings("unchecked")
        @Override
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            if (!key.equals(class_7924.field_42534)) {
                throw new IllegalStateException("Missing registry: " + key);
            }
            return (class_2378<E>) damageTypes;
        }
    };
    public final class_8109 damageSources;
    public long time;

    protected class_1937(MinecraftServer server, boolean isClient) {
        this.server = server;
        this.isClient = isClient;
        damageTypes.add(new class_2960("generic"), new class_8110("generic", 0, false));
        damageTypes.add(new class_2960("magic"), new class_8110("magic", 0, true));
        damageTypes.add(new class_2960("freeze"), new class_8110("freeze", 0, false));
        damageTypes.add(new class_2960("player_attack"), new class_8110("player", 0.1f, false));
        damageSources = new class_8109(registryManager);
    }

    private static class_8110 loadDamageType(class_2960 id) {
        InputStream in = class_1937.class.getClassLoader().getResourceAsStream("data/" + id.getNamespace() + "/damage_type/" + id.getPath() + ".json");
        if (in == null) {
            return null;
        }
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        return new class_8110(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat(), false);
    }

    public class_5455 method_30349() {
        return registryManager;
    }

    public boolean method_8608() {
        return isClient;
    }

    public List<class_1297> entities() {
        return entities;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.isSpectator() && e.method_5829().intersects(box)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1297 e : entities) {
            if (e instanceof class_1657 p && e.method_5667().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) {
            if (e.method_5628() == id) {
                return e;
            }
        }
        return null;
    }

    public long method_8510() {
        return time;
    }

    public class_5217 method_8401() {
        return () -> false;
    }

    public boolean method_8649(class_1297 entity) {
        if (entity.name == null) {
            entity.name = class_7923.field_41177.getId(entity.type).getPath();
        }
        entities.add(entity);
        if (!isClient) {
            Game.log("spawned %s #%d at %s", entity.name, entity.method_5628(), entity.method_19538());
        }
        return true;
    }

    /**
     * Ignores the excluded player, category, volume and pitch; Minecraft plays to the players near
     * the sound except the one given.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        Game.sound(isClient, sound.method_14833(), new class_243(x, y, z));
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, sound, category, volume, pitch);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        if (isClient) {
            countParticles(particle, 1);
        }
    }

    protected void countParticles(class_2394 particle, int count) {
        particles.merge(particle.id().toString(), count, Integer::sum);
    }

    /** Prints the particles spawned since the last call, one line a world. */
    public void flushParticles() {
        if (!particles.isEmpty()) {
            StringBuilder line = new StringBuilder("particles (" + (isClient ? "client" : "server") + ")");
            particles.forEach((id, n) -> line.append(' ').append(id).append(" x").append(n));
            Game.log("%s", line);
            particles.clear();
        }
    }
}
