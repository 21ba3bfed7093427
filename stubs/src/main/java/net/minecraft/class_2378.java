// Stand-in for Minecraft's Registry: ids to entries; a second registration of an id fails.
package net.minecraft;

public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    void add(class_2960 id, T entry);

    T get(class_2960 id);

    class_2960 getId(T entry);

    class_6880.class_6883<T> method_40290(class_5321<T> key);
}
