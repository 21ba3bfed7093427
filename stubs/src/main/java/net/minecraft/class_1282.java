// Stand-in for Minecraft's DamageSource: a damage type entry.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;

    public class_1282(class_6880<class_8110> type) {
        this.type = type;
    }

    public boolean method_49708(class_5321<class_8110> key) {
        return type instanceof class_6880.class_6883<class_8110> ref && ref.key.equals(key);
    }

    public boolean bypassesArmor() {
        return type.value().bypassesArmor;
    }

    @Override
    public String toString() {
        return type instanceof class_6880.class_6883<class_8110> ref ? ref.key.value.toString() : type.value().messageId;
    }
}
