// Stand-in for Minecraft's ParticleTypes: the particles the mod spawns.
package net.minecraft;

/**
 * Holds just these six of Minecraft's many particle types.
 */
public class class_2398 {
    public static final class_2400 field_11204 = new class_2400("cloud");
    public static final class_2400 field_11207 = new class_2400("end_rod");
    public static final class_2400 field_17909 = new class_2400("flash");
    public static final class_2400 field_23956 = new class_2400("white_ash");
    public static final class_2400 field_28013 = new class_2400("snowflake");
    public static final class_2400 field_29644 = new class_2400("electric_spark");
}
