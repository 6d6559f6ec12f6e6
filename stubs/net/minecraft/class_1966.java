// Stand-in for Minecraft's BiomeSource (intermediary class_1966).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class class_1966 implements class_6780 {
    // Dispatched on "type" through the biome-source registry.
    public static final Codec<class_1966> field_24713 = class_7923.field_41156.method_39673().dispatchStable("type", s -> s.method_28442(), c -> c);
    private Set<class_6880<class_1959>> biomes;

    protected class_1966() { }

    protected Codec<? extends class_1966> method_28442() { return null; }
    protected Stream<class_6880<class_1959>> method_49494() { return Stream.empty(); }

    public Set<class_6880<class_1959>> method_28443() {
        if (biomes == null) {
            biomes = method_49494().collect(Collectors.toCollection(java.util.LinkedHashSet::new));
        }
        return biomes;
    }

    /**
     * Always plains in this stub; in Minecraft this is abstract and each source picks its own
     * biome.
     */
    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) { return class_6880.method_40223(class_1959.standinPlains()); }

    public void method_38114(List<String> info, class_2338 pos, class_6544.class_6552 noise) { }
}
