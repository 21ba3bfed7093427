// Stand-in for Minecraft's EntityAttributeModifier: an amount added or multiplied, by UUID.
package net.minecraft;

import java.util.UUID;

public class class_1322 {
    public final UUID id;
    public final double value;
    public final class_1323 operation;

    /**
     * The name argument is dropped here, while Minecraft's modifier keeps it.
     */
    public class_1322(UUID id, String name, double value, class_1323 operation) {
        this.id = id;
        this.value = value;
        this.operation = operation;
    }

    public enum class_1323 {
        field_6328,
        field_6331
    }
}
