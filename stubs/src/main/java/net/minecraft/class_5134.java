// Stand-in for Minecraft's EntityAttributes: the attributes the mod changes.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23716 = new class_1320("generic.max_health", 1, 1024);
    public static final class_1320 field_23719 = new class_1320("generic.movement_speed", 0, 1024);
}
