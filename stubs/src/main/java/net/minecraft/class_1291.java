// Stand-in for Minecraft's StatusEffect: a kind of effect and its hooks.
package net.minecraft;

public class class_1291 {
    protected class_1291(class_4081 category, int color) {
    }

    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public void method_5572(class_1309 entity, int amplifier) {
    }

    /**
     * This hook and method_5562 are empty; in Minecraft they add and remove the effect's attribute
     * modifiers.
     */
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
    }

    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
    }

    public boolean method_5573() {
        return false;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41174.getId(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }
}
