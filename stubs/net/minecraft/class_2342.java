// Stand-in for Minecraft's BlockPointer (intermediary class_2342): a dispenser's level and position.
package net.minecraft;

public interface class_2342 extends class_2374 {
    class_2338 method_10122();
    class_2680 method_10120();
    <T extends class_2586> T method_10121();
    class_3218 method_10207();

    @Override
    default double method_10216() { return method_10122().method_10263() + 0.5; }
    @Override
    default double method_10214() { return method_10122().method_10264() + 0.5; }
    @Override
    default double method_10215() { return method_10122().method_10260() + 0.5; }

    // Stand-in only: a pointer at a position of a level.
    static class_2342 standinOf(class_3218 world, class_2338 pos) {
        return new class_2342() {
            @Override
            public class_2338 method_10122() { return pos; }
            @Override
            public class_2680 method_10120() { return world.method_8320(pos); }
            @Override
            @SuppressWarnings("unchecked")
            public <T extends class_2586> T method_10121() { return (T) world.method_8321(pos); }
            @Override
            public class_3218 method_10207() { return world; }
        };
    }
}
