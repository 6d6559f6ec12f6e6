// Stand-in for Minecraft's Registry (intermediary class_2378): lookups by id, key and value, tags. Implemented by class_2370.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();
    class_2960 method_10221(T value);
    Optional<class_5321<T>> method_29113(T value);
    int method_10206(T value);
    T method_10223(class_2960 id);
    T method_29107(class_5321<T> key);
    T method_10200(int rawId);
    Set<class_2960> method_10235();
    Set<Map.Entry<class_5321<T>, T>> method_29722();
    Set<class_5321<T>> method_42021();
    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);
    class_6880<T> method_47983(T value);
    Iterable<class_6880<T>> method_40286(class_6862<T> tag);
    Stream<class_6880.class_6883<T>> method_40270();
    Stream<class_6862<T>> method_40273();
    <V extends T> V standinRegister(class_5321<T> key, V value);
    // Stand-in only: is the entry with this id in the tag (tag data from data/<ns>/tags/<dir>/<path>.json, plus standinBind).
    boolean standinIsIn(class_6862<T> tag, class_2960 id);
    // Stand-in only: puts a value in a tag by code.
    void standinBind(class_6862<T> tag, T value);

    default boolean method_10250(class_2960 id) { return method_10223(id) != null; }
    default Stream<T> method_10220() { return java.util.stream.StreamSupport.stream(spliterator(), false); }

    default class_6880.class_6883<T> method_40290(class_5321<T> key) {
        return method_40264(key).orElseThrow(() -> new IllegalStateException("Missing key in " + method_30517() + ": " + key));
    }

    /**
     * An unknown id decodes to null, and a value with no id encodes to null, where Minecraft's
     * registry codec gives an error result instead.
     */
    default Codec<T> method_39673() { return class_2960.field_25139.xmap(this::method_10223, this::method_10221); }

    default boolean standinIsIn(class_6862<T> tag, T value) {
        class_2960 id = method_10221(value);
        return id != null && standinIsIn(tag, id);
    }

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return method_39197(registry, class_5321.method_29179(registry.method_30517(), id), value);
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return registry.standinRegister(key, value);
    }

    static <T> T method_10226(class_2378<? super T> registry, String id, T value) {
        @SuppressWarnings("unchecked")
        class_2378<Object> r = (class_2378<Object>) registry;
        return method_10230(r, new class_2960(id), value);
    }
}
