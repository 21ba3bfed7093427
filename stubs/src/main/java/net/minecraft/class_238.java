// Stand-in for Minecraft's Box: an axis-aligned bounding box.
package net.minecraft;

public class class_238 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public class_238 method_1014(double value) {
        return new class_238(minX - value, minY - value, minZ - value, maxX + value, maxY + value, maxZ + value);
    }

    public boolean intersects(class_238 o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /**
     * Points on the upper faces count as inside here, while Minecraft's box excludes its maximum
     * bounds.
     */
    public boolean contains(class_243 p) {
        return p.field_1352 >= minX && p.field_1352 <= maxX && p.field_1351 >= minY && p.field_1351 <= maxY
                && p.field_1350 >= minZ && p.field_1350 <= maxZ;
    }
}
