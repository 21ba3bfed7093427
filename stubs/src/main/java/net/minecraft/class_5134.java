// Stand-in for Minecraft's EntityAttributes: the attributes the mod changes.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23716 = new class_1320(1, 1024);
    public static final class_1320 field_23719 = new class_1320(0, 1024);
}
