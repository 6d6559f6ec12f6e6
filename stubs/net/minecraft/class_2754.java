// Stand-in for Minecraft's EnumProperty (intermediary class_2754).
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final List<T> values;

    /**
     * No duplicate-name check; Minecraft throws IllegalArgumentException when two values share a
     * name, while here method_11900 returns the first.
     */
    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        this.values = new ArrayList<>(values);
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return method_11848(name, type, t -> true);
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11848(String name, Class<T> type, Predicate<T> filter) {
        return method_11847(name, type, Arrays.stream(type.getEnumConstants()).filter(filter).toList());
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11847(String name, Class<T> type, Collection<T> values) {
        return new class_2754<>(name, type, values);
    }

    @Override
    public Collection<T> method_11898() { return values; }
    @Override
    public Optional<T> method_11900(String name) { return values.stream().filter(v -> v.method_15434().equals(name)).findFirst(); }
}
