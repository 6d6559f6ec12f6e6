// Stand-in for Minecraft's Heightmap (intermediary class_2902): the height-map kinds and what counts for each.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    public enum class_2903 implements class_3542 {
        field_13194("WORLD_SURFACE_WG", s -> !s.method_26215()),
        field_13202("WORLD_SURFACE", s -> !s.method_26215()),
        field_13195("OCEAN_FLOOR_WG", class_4970.class_4971::method_51366),
        field_13200("OCEAN_FLOOR", class_4970.class_4971::method_51366),
        field_13197("MOTION_BLOCKING", s -> s.method_51366() || !s.method_26227().method_15769()),
        /**
         * Excludes blocks in the leaves tag; Minecraft instead excludes any LeavesBlock instance,
         * tagged or not.
         */
        field_13203("MOTION_BLOCKING_NO_LEAVES", s -> (s.method_51366() || !s.method_26227().method_15769())
                && !s.method_26164(class_6862.method_40092(class_7924.field_41254, new class_2960("leaves"))));

        private final String name;
        private final Predicate<class_2680> predicate;

        class_2903(String name, Predicate<class_2680> predicate) {
            this.name = name;
            this.predicate = predicate;
        }

        public Predicate<class_2680> method_16402() { return predicate; }
        @Override
        public String method_15434() { return name; }
    }
}
