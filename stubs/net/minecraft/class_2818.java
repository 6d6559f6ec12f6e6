// Stand-in for Minecraft's WorldChunk (intermediary class_2818): a view on the level's blocks in one chunk.
package net.minecraft;

public class class_2818 extends class_2791 {
    private final class_1937 world;

    public class_2818(class_1937 world, class_1923 pos) {
        super(pos, world);
        this.world = world;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) { return world.method_8320(pos); }
    @Override
    public class_3610 method_8316(class_2338 pos) { return world.method_8316(pos); }
    @Override
    public class_2586 method_8321(class_2338 pos) { return world.method_8321(pos); }

    @Override
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        class_2680 old = world.method_8320(pos);
        return world.method_8652(pos, state, moved ? 66 : 2) ? old : null;
    }

    @Override
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        return world.method_8624(type, field_34538.method_8326() + (x & 15), field_34538.method_8328() + (z & 15)) - 1;
    }

    /**
     * Equal when world and position match; Minecraft's WorldChunk keeps identity equality.
     */
    @Override
    public boolean equals(Object o) { return o instanceof class_2818 c && c.world == world && c.field_34538.equals(field_34538); }

    @Override
    public int hashCode() { return field_34538.hashCode() * 31 + System.identityHashCode(world); }
}
