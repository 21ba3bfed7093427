// Stand-in for Minecraft's DamageSources: sources built from the world's damage type registry.
package net.minecraft;

public class class_8109 {
    private final class_2378<class_8110> registry;

    public class_8109(class_5455 registries) {
        this.registry = registries.method_30530(class_7924.field_42534);
    }

    /**
     * New source per call; Minecraft's builds each once and returns the same object.
     */
    private class_1282 create(String path) {
        return new class_1282(registry.method_40290(class_5321.method_29179(class_7924.field_42534, new class_2960(path))));
    }

    public class_1282 method_48831() {
        return create("magic");
    }

    public class_1282 generic() {
        return create("generic");
    }

    public class_1282 freeze() {
        return create("freeze");
    }

    public class_1282 playerAttack() {
        return create("player_attack");
    }
}
