// Stand-in for Minecraft's DynamicRegistryManager / RegistryAccess (intermediary class_5455): built-in registries plus
// data-driven ones made on first ask (damage types are read from data/<ns>/damage_type/<path>.json).
package net.minecraft;

import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public interface class_5455 {
    <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key);

    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return this.<E>method_33310(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    // Stand-in only: the one registry manager every level and the server share.
    static class_6890 standinShared() { return Shared.INSTANCE; }

    interface class_6890 extends class_5455 {
    }

    class Shared implements class_6890 {
        static final Shared INSTANCE = new Shared();
        private final Map<class_5321<?>, class_2378<?>> registries = new ConcurrentHashMap<>();

        private Shared() {
            for (Field f : class_7923.class.getFields()) {
                try {
                    if (Modifier.isStatic(f.getModifiers()) && f.get(null) instanceof class_2378<?> r) {
                        registries.put(r.method_30517(), r);
                    }
                } catch (IllegalAccessException ignored) {
                    // public fields only
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
            return Optional.of((class_2378<E>) registries.computeIfAbsent(key, k -> {
                class_2370<Object> r = new class_2370<>((class_5321<? extends class_2378<Object>>) k);
                return r.standinDataLoader(json -> fromJson(k, json));
            }));
        }

        // Builds a data-driven value: a worldgen entry, or a damage type from its message id and exhaustion.
        private static Object fromJson(class_5321<?> key, JsonObject json) {
            Object worldgen = standin.worldgen.WorldgenData.fromJson(key.method_29177().method_12832(), json);
            if (worldgen != null) {
                return worldgen;
            }
            if (!key.method_29177().method_12832().equals("damage_type")) {
                throw new IllegalStateException("No data loader for " + key);
            }
            return new class_8110(json.has("message_id") ? json.get("message_id").getAsString() : "generic",
                    json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F);
        }
    }
}
