// Stand-in for Minecraft's Block (intermediary class_2248): state definition, default state and the behaviour hooks the mod uses.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.method_11668(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) { this.defaultState = state; }
    public final class_2680 method_9564() { return defaultState; }
    public class_2689<class_2248, class_2680> method_9595() { return field_10647; }

    public class_2680 method_9605(class_1750 context) { return method_9564(); }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
    }

    /**
     * Empty here; Minecraft spawns break particles and emits a block-destroy game event.
     */
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
    }

    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) { return new class_1799(this); }

    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) { return !field_23155.opaque; }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    @Override
    public class_1792 method_8389() {
        return class_7923.field_41178.method_10223(class_7923.field_41175.method_10221(this));
    }

    @SuppressWarnings("unchecked")
    public class_6880.class_6883<class_2248> method_40142() {
        class_6880<class_2248> entry = class_7923.field_41175.method_47983(this);
        if (entry instanceof class_6880.class_6883<class_2248> ref) {
            return ref;
        }
        throw new IllegalStateException("Block not registered: " + this);
    }

    public class_2680 method_34725(class_2680 state) {
        class_2680 out = method_9564();
        for (class_2769<?> p : state.method_26204().method_9595().method_11659()) {
            if (out.method_28498(p)) {
                out = copy(state, out, p);
            }
        }
        return out;
    }

    private static <T extends Comparable<T>> class_2680 copy(class_2680 from, class_2680 to, class_2769<T> p) {
        return to.method_11657(p, from.method_11654(p));
    }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /**
     * Returns to without moving anything; Minecraft first pushes entities up out of the new shape.
     */
    public static class_2680 method_9582(class_2680 from, class_2680 to, class_1936 world, class_2338 pos) { return to; }

    public static class_2680 method_9510(class_2680 state, class_1936 world, class_2338 pos) {
        class_2680 s = state;
        for (class_2350 d : class_2350.values()) {
            class_2338 n = pos.method_10093(d);
            s = s.method_26191(d, world.method_8320(n), world, pos, n);
        }
        return s;
    }

    /**
     * Drops one item of the block itself instead of rolling its loot table as Minecraft does.
     */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        if (!state.method_26204().field_23155.noItem && !state.method_26215()) {
            method_9577(world, pos, new class_1799(state.method_26204()));
        }
    }

    /**
     * Spawns at the block centre and ignores the doTileDrops rule; Minecraft randomises the
     * position and obeys that rule.
     */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!world.method_8608() && !stack.method_7960()) {
            world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
        }
    }

    @Override
    public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
