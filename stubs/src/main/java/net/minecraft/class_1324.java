// Stand-in for Minecraft's EntityAttributeInstance: a base value and its modifiers by UUID.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Recomputes the value on every call with just two operations, adding amounts and then multiplying
 * by one plus each factor; Minecraft also has a base-multiplying step.
 */
public class class_1324 {
    private final class_1320 attribute;
    private final double base;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_1320 attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public void method_26837(class_1322 modifier) {
        if (modifiers.containsKey(modifier.id)) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.id, modifier);
    }

    public void method_6200(UUID id) {
        modifiers.remove(id);
    }

    public double getValue() {
        double value = base;
        for (class_1322 m : modifiers.values()) {
            if (m.operation == class_1322.class_1323.field_6328) value += m.value;
        }
        for (class_1322 m : modifiers.values()) {
            if (m.operation == class_1322.class_1323.field_6331) value *= 1 + m.value;
        }
        return Math.max(attribute.min, Math.min(attribute.max, value));
    }

    public void copyFrom(class_1324 other) {
        modifiers.clear();
        modifiers.putAll(other.modifiers);
    }
}
