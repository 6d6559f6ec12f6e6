// Stand-in for Minecraft's TagKey (intermediary class_6862): a (registry key, id) pair.
package net.minecraft;

import java.util.Objects;

public class class_6862<T> {
    private final class_5321<? extends class_2378<T>> comp_326;
    private final class_2960 comp_327;

    public class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        this.comp_326 = registry;
        this.comp_327 = id;
    }

    /**
     * Unlike the game, which interns tag keys, this stub returns a new object on each call, so
     * compare keys with equals, not ==.
     */
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    public class_5321<? extends class_2378<T>> comp_326() { return comp_326; }
    public class_2960 comp_327() { return comp_327; }

    @Override
    public boolean equals(Object o) { return o instanceof class_6862<?> t && t.comp_326 == comp_326 && t.comp_327.equals(comp_327); }

    @Override
    public int hashCode() { return Objects.hash(comp_326, comp_327); }

    @Override
    public String toString() { return "TagKey[" + comp_326.method_29177() + " / " + comp_327 + "]"; }
}
