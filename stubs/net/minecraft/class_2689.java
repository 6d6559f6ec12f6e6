// Stand-in for Minecraft's StateManager / StateDefinition (intermediary class_2689): every combination of property values.
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class class_2689<O, S extends class_2688<O, S>> {
    private final ImmutableList<S> field_12315;
    private final Map<String, class_2769<?>> field_12316;

    protected class_2689(O owner, class_2691<O, S> factory, Map<String, class_2769<?>> properties) {
        this.field_12316 = new TreeMap<>(properties);
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> p : field_12316.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new HashMap<>();
        ImmutableList.Builder<S> states = ImmutableList.builder();
        for (Map<class_2769<?>, Comparable<?>> c : combos) {
            S s = factory.create(owner, ImmutableMap.copyOf(c));
            s.table = table;
            table.put(new HashMap<>(c), s);
            states.add(s);
        }
        this.field_12315 = states.build();
    }

    public S method_11664() { return field_12315.get(0); }
    public Collection<class_2769<?>> method_11659() { return field_12316.values(); }
    public class_2769<?> method_11663(String name) { return field_12316.get(name); }

    public interface class_2691<O, S> {
        S create(O owner, ImmutableMap<class_2769<?>, Comparable<?>> entries);
    }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O field_12318;
        private final Map<String, class_2769<?>> field_12319 = new HashMap<>();

        public class_2690(O owner) { this.field_12318 = owner; }

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> p : properties) {
                // A property with the same name silently replaces the earlier one here. The game's
                // builder throws on a duplicate name, on a name with characters other than
                // lowercase letters, digits and underscores, and on a property with fewer than two
                // values.
                field_12319.put(p.method_11899(), p);
            }
            return this;
        }

        public class_2689<O, S> method_11668(class_2691<O, S> factory) { return new class_2689<>(field_12318, factory, field_12319); }
    }
}
