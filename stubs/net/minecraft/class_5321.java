// Stand-in for Minecraft's RegistryKey / ResourceKey (intermediary class_5321): interned (registry id, value id) pairs.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class class_5321<T> {
    private static final ConcurrentMap<String, class_5321<?>> INSTANCES = new ConcurrentHashMap<>();
    private final class_2960 field_25137;
    private final class_2960 field_25138;

    private class_5321(class_2960 registry, class_2960 value) {
        this.field_25137 = registry;
        this.field_25138 = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return (class_5321<T>) of(registry.field_25138, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return (class_5321<class_2378<T>>) of(new class_2960("root"), registry);
    }

    private static class_5321<?> of(class_2960 registry, class_2960 value) {
        return INSTANCES.computeIfAbsent(registry + " / " + value, k -> new class_5321<>(registry, value));
    }

    public static <T> Codec<class_5321<T>> method_39154(class_5321<? extends class_2378<T>> registry) {
        return class_2960.field_25139.xmap(id -> method_29179(registry, id), class_5321::method_29177);
    }

    public class_2960 method_29177() { return field_25138; }
    public class_2960 method_41185() { return field_25137; }
    public boolean method_31163(class_5321<? extends class_2378<?>> registry) { return field_25137.equals(registry.method_29177()); }

    @SuppressWarnings("unchecked")
    public <E> Optional<class_5321<E>> method_39752(class_5321<? extends class_2378<E>> registry) {
        return method_31163(registry) ? Optional.of((class_5321<E>) this) : Optional.empty();
    }

    @Override
    public String toString() { return "ResourceKey[" + field_25137 + " / " + field_25138 + "]"; }
}
