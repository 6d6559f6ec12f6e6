// Stand-in for Minecraft's BlockState (intermediary class_2680).
package net.minecraft;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2680 extends class_4970.class_4971 {
    // {"Name": id, "Properties": {name: value}} as in the game's data.
    public static final Codec<class_2680> field_24734 = RecordCodecBuilder.create(i -> i.group(
            class_2960.field_25139.fieldOf("Name").forGetter((class_2680 s) -> class_7923.field_41175.method_10221(s.method_26204())),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(class_2680::names)
    ).apply(i, class_2680::of));

    public class_2680(class_2248 block, ImmutableMap<class_2769<?>, Comparable<?>> entries) { super(block, entries); }

    @Override
    protected class_2680 method_26233() { return this; }

    private static Map<String, String> names(class_2680 state) {
        Map<String, String> out = new LinkedHashMap<>();
        state.method_11656().forEach((p, v) -> out.put(p.method_11899(), v instanceof class_3542 s ? s.method_15434() : v.toString()));
        return out;
    }

    private static class_2680 of(class_2960 id, Map<String, String> properties) {
        class_2680 state = class_7923.field_41175.method_10223(id).method_9564();
        for (Map.Entry<String, String> e : properties.entrySet()) {
            class_2769<?> p = state.method_26204().method_9595().method_11663(e.getKey());
            if (p != null) {
                state = with(state, p, e.getValue());
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> p, String value) {
        return p.method_11900(value).map(v -> state.method_11657(p, v)).orElse(state);
    }
}
