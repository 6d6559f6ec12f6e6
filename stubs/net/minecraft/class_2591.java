// Stand-in for Minecraft's BlockEntityType (intermediary class_2591): a factory and the blocks it serves.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_2601> field_11887 = register("dispenser", class_2601::new);
    public static final class_2591<class_2614> field_11888 = register("hopper", class_2614::new);
    public static final class_2591<class_2589> field_11894 = register("brewing_stand", class_2589::new);
    public static final class_2591<class_2586> field_42780 = register("brushable_block", (p, s) -> new class_2586(class_2591.field_42780, p, s));
    static {
        field_42780.field_19315.add(class_2246.field_42728); // the vanilla block it serves
    }
    private final class_2591.class_5559<? extends T> field_11892;
    private Set<class_2248> field_19315;

    /**
     * The third argument is ignored here; the game keeps it as the type's data-fixer type.
     */
    public class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks, Object type) {
        this.field_11892 = factory;
        this.field_19315 = blocks;
    }

    private static <T extends class_2586> class_2591<T> register(String id, class_2591.class_5559<T> factory) {
        return class_2378.method_10226(class_7923.field_41181, id, new class_2591<>(factory, new java.util.HashSet<>(), null));
    }

    public T method_11032(class_2338 pos, class_2680 state) { return field_11892.create(pos, state); }

    // Types made without blocks (vanilla ones here) accept any block.
    public boolean method_20526(class_2680 state) { return field_19315.isEmpty() || field_19315.contains(state.method_26204()); }

    @SuppressWarnings("unchecked")
    public T method_24182(class_1922 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        return be != null && be.method_11017() == this ? (T) be : null;
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
