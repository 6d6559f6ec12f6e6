// Stand-in for Minecraft's DynamicRegistryManager / RegistryAccess (intermediary class_5455): built-in registries plus
// data-driven ones made on first ask (damage types are read from data/<ns>/damage_type/<path>.json).
package net.minecraft;

import com.google.gson.JsonObject;
import java.lang.reflect.Constructor;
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

        // Builds a data-driven value by filling its widest constructor from the JSON fields (String, numbers, enums by name).
        private static Object fromJson(class_5321<?> key, JsonObject json) {
            Object worldgen = standin.worldgen.WorldgenData.fromJson(key.method_29177().method_12832(), json);
            if (worldgen != null) {
                return worldgen;
            }
            if (!key.method_29177().method_12832().equals("damage_type")) {
                throw new IllegalStateException("No data loader for " + key);
            }
            try {
                Constructor<?> best = null;
                for (Constructor<?> c : class_8110.class.getConstructors()) {
                    if (best == null || c.getParameterCount() > best.getParameterCount()) {
                        best = c;
                    }
                }
                Object[] args = new Object[best.getParameterCount()];
                Class<?>[] types = best.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    Class<?> t = types[i];
                    if (t == String.class) {
                        args[i] = json.has("message_id") ? json.get("message_id").getAsString() : "generic";
                    } else if (t == float.class) {
                        args[i] = json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F;
                    } else if (t.isEnum()) {
                        Object[] constants = t.getEnumConstants();
                        args[i] = constants.length > 0 ? constants[0] : null;
                        for (String field : new String[]{"scaling", "effects", "death_message_type"}) {
                            if (json.has(field)) {
                                for (Object e : constants) {
                                    if (e instanceof class_3542 s && s.method_15434().equals(json.get(field).getAsString())) {
                                        args[i] = e;
                                    }
                                }
                            }
                        }
                    } else if (t.isPrimitive()) {
                        args[i] = t == boolean.class ? false : t == double.class ? 0.0 : t == long.class ? 0L : 0;
                    }
                }
                return best.newInstance(args);
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalStateException("Could not build damage type from " + json, e);
            }
        }
    }
}
