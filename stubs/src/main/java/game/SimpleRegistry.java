// Stand-in for Minecraft's SimpleRegistry: ids to entries, logging each registration; a loader may fill missing ids.
package game;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7922;

public class SimpleRegistry<T> implements class_7922<T> {
    private final String name;
    private final Function<class_2960, T> loader;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public SimpleRegistry(String name, Function<class_2960, T> loader) {
        this.name = name;
        this.loader = loader;
    }

    @Override
    public void add(class_2960 id, T entry) {
        if (entries.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + name);
        }
        entries.put(id, entry);
        ids.put(entry, id);
        if (loader == null) {
            Game.log("registered %s %s", name, id);
        }
    }

    @Override
    public T get(class_2960 id) {
        T entry = entries.get(id);
        if (entry == null && loader != null) {
            entry = loader.apply(id);
            if (entry != null) {
                add(id, entry);
            }
        }
        return entry;
    }

    @Override
    public class_2960 getId(T entry) {
        return ids.get(entry);
    }

    @Override
    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        T entry = get(key.value);
        if (entry == null) {
            throw new IllegalStateException("Missing key in ResourceKey[minecraft:root / minecraft:" + name + "]: " + key);
        }
        return new class_6880.class_6883<>(key, entry);
    }
}
