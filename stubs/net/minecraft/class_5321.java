// Stand-in for Minecraft's RegistryKey / ResourceKey (intermediary class_5321): interned (registry id, value id) pairs.
package net.minecraft;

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

    public class_2960 method_29177() { return field_25138; }

    @Override
    public String toString() { return "ResourceKey[" + field_25137 + " / " + field_25138 + "]"; }
}
