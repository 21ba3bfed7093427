// Stand-in for Minecraft's Entity: position, rotation, velocity, age and ids in a world.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId = 1;

    public int id = nextId++;
    public UUID uuid = UUID.randomUUID();
    public String name;
    public final class_1299<?> type;
    private final class_1937 world;
    private double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw, pitch;
    public float field_5982;
    public float field_6004;
    public int field_6012;
    public int field_6008;
    public int frozenTicks;
    public boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    protected abstract void method_5693();

    protected abstract void method_5749(class_2487 tag);

    protected abstract void method_5652(class_2487 tag);

    /**
     * Only copies rotation into the previous-tick fields; Minecraft's entity tick also keeps the
     * previous position and handles fire, water and portals.
     */
    public void method_5773() {
        field_5982 = yaw;
        field_6004 = pitch;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public float method_17681() {
        return type.dimensions.width;
    }

    public float method_17682() {
        return type.dimensions.height;
    }

    protected float eyeHeight() {
        return type.dimensions.height * 0.85f;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_33571() {
        return new class_243(x, y + eyeHeight(), z);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /**
     * Stores any value, including NaN or infinity; Minecraft discards a yaw that is not finite and
     * reports an error.
     */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** Sets the rotation and the previous tick's rotation, as placing an entity does. */
    public void refreshAngles(float yaw, float pitch) {
        this.yaw = field_5982 = yaw;
        this.pitch = field_6004 = pitch;
    }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_1937 method_37908() {
        return world;
    }

    public MinecraftServer method_5682() {
        return world.server;
    }

    public class_8109 method_48923() {
        return world.damageSources;
    }

    public void method_31472() {
        removed = true;
    }

    public boolean method_32314() {
        return frozenTicks >= 140;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean isSpectator() {
        return false;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_238 method_5829() {
        double w = type.dimensions.width / 2;
        return new class_238(x - w, y, z - w, x + w, y + type.dimensions.height, z + w);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
