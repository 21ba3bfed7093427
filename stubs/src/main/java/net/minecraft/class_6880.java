// Stand-in for Minecraft's RegistryEntry, and its Reference: an entry with its key.
package net.minecraft;

public interface class_6880<T> {
    T value();

    class class_6883<T> implements class_6880<T> {
        public final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }
    }
}
