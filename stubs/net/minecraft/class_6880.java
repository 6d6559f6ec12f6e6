// Stand-in for Minecraft's RegistryEntry / Holder (intermediary class_6880): only what the mod calls.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349();

    /**
     * References count as bound here even with no value; Minecraft's reference needs both a key
     * and a value.
     */
    default boolean method_40227() { return true; }
    default boolean method_40225(class_5321<T> key) { return method_40230().map(k -> k == key).orElse(false); }
    default boolean method_40226(class_2960 id) { return method_40230().map(k -> k.method_29177().equals(id)).orElse(false); }
    default Optional<class_5321<T>> method_40230() { return Optional.empty(); }

    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); }

    // A holder of a value that is in no registry.
    class class_6881<T> implements class_6880<T> {
        private final T value;

        public class_6881(T value) { this.value = value; }

        @Override
        public T comp_349() { return value; }
    }

    class class_6883<T> implements class_6880<T> {
        private final class_2378<T> owner;
        private final class_5321<T> field_36452;
        private T field_36453;

        public class_6883(class_2378<T> owner, class_5321<T> key, T value) {
            this.owner = owner;
            this.field_36452 = key;
            this.field_36453 = value;
        }

        public class_5321<T> method_40237() { return field_36452; }
        public void method_45918(T value) { this.field_36453 = value; }

        @Override
        public T comp_349() {
            if (field_36453 == null) {
                throw new IllegalStateException("Trying to access unbound value '" + field_36452 + "' from registry " + owner);
            }
            return field_36453;
        }

        @Override
        public Optional<class_5321<T>> method_40230() { return Optional.of(field_36452); }

        @Override
        public String toString() { return "Reference{" + field_36452 + "=" + field_36453 + "}"; }
    }
}
