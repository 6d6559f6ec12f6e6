// Stand-in for Minecraft's ChunkGenerator (intermediary class_2794): generates nothing; heights are those of the blocks the
// level already holds (the bottom for a bare height view).
package net.minecraft;

public class class_2794 {
    protected final class_1966 field_12761;

    public class_2794(class_1966 biomeSource) { this.field_12761 = biomeSource; }

    public class_1966 method_12098() { return field_12761; }
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noise) {
        return world instanceof class_4538 level ? level.method_8624(heightmap, x, z) : world.method_31607();
    }
    public int method_20402(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noise) { return method_16397(x, z, heightmap, world, noise) - 1; }

    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noise) {
        class_2680[] states = new class_2680[world.method_31605()];
        for (int i = 0; i < states.length; i++) {
            states[i] = world instanceof class_4538 level ? level.method_8320(new class_2338(x, world.method_31607() + i, z)) : class_2246.field_10124.method_9564();
        }
        return new class_4966(world.method_31607(), states);
    }
}
