// Stand-in for Minecraft's EntityAttribute: an attribute's range.
package net.minecraft;

public class class_1320 {
    public final double min;
    public final double max;

    public class_1320(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
