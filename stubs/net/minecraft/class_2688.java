// Stand-in for Minecraft's State (intermediary class_2688): property values of one state, and the switch to its neighbours.
package net.minecraft;

import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final ImmutableMap<class_2769<?>, Comparable<?>> field_24738;
    // All states of the owner by their property values (shared by them; set by class_2689).
    Map<Map<class_2769<?>, Comparable<?>>, S> table;

    protected class_2688(O owner, ImmutableMap<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.field_24738 = entries;
    }

    public ImmutableMap<class_2769<?>, Comparable<?>> method_11656() { return field_24738; }
    public boolean method_28498(class_2769<?> property) { return field_24738.containsKey(property); }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = field_24738.get(property);
        if (v == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        }
        return property.method_11902().cast(v);
    }

    public <T extends Comparable<T>> Optional<T> method_28500(class_2769<T> property) {
        Comparable<?> v = field_24738.get(property);
        return v == null ? Optional.empty() : Optional.of(property.method_11902().cast(v));
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Comparable<?> old = field_24738.get(property);
        if (old == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        }
        if (old.equals(value)) {
            @SuppressWarnings("unchecked")
            S self = (S) this;
            return self;
        }
        Map<class_2769<?>, Comparable<?>> key = new HashMap<>(field_24738);
        key.put(property, value);
        S s = table.get(key);
        if (s == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739 + ", it is not an allowed value");
        }
        return s;
    }

    public <T extends Comparable<T>, V extends T> S method_47968(class_2769<T> property, V value) {
        if (method_28498(property)) {
            return method_11657(property, value);
        }
        @SuppressWarnings("unchecked")
        S self = (S) this;
        return self;
    }

    public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
        List<T> values = new ArrayList<>(property.method_11898());
        int i = values.indexOf(method_11654(property));
        return method_11657(property, values.get((i + 1) % values.size()));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(field_24739));
        if (!field_24738.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<class_2769<?>, Comparable<?>> e : field_24738.entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                sb.append(e.getKey().method_11899()).append('=').append(e.getValue() instanceof class_3542 s ? s.method_15434() : e.getValue());
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
