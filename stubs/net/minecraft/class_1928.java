// Stand-in for Minecraft's GameRules (intermediary class_1928): boolean rules by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313<Boolean> field_19390 = new class_4313<>("doMobSpawning", true);
    /**
     * Nothing here writes this map, so each rule gives its default, unlike the game, whose rules
     * can be set.
     */
    private final Map<class_4313<?>, Object> field_9196 = new HashMap<>();

    @SuppressWarnings("unchecked")
    public boolean method_8355(class_4313<Boolean> key) { return (Boolean) field_9196.getOrDefault(key, key.defaultValue); }

    public static class class_4313<T> {
        private final String name;
        private final T defaultValue;

        public class_4313(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() { return name; }
    }
}
