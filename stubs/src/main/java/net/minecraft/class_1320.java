// Stand-in for Minecraft's EntityAttribute: a named attribute with its range.
package net.minecraft;

public class class_1320 {
    public final String name;
    public final double min;
    public final double max;

    public class_1320(String name, double min, double max) {
        this.name = name;
        this.min = min;
        this.max = max;
    }
}
