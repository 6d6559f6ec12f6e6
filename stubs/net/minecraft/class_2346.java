// Stand-in for Minecraft's FallingBlock (intermediary class_2346): falls at once to the first block below, then lands.
package net.minecraft;

public class class_2346 extends class_2248 implements class_5688 {
    public class_2346(class_4970.class_2251 settings) { super(settings); }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        world.method_39279(pos, this, 2);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        world.method_39279(pos, this, 2);
        return state;
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Moves the block at once and lands it with a null entity; Minecraft instead spawns a
        // falling block entity that drops over ticks.
        class_2338 to = pos;
        while (to.method_10264() > world.method_31607() && method_10128(world.method_8320(to.method_10074()))) {
            to = to.method_10074();
        }
        if (to != pos) {
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            class_2680 current = world.method_8320(to);
            world.method_8652(to, state, 3);
            method_10127(world, to, state, current, null);
        }
    }

    public static boolean method_10128(class_2680 state) { return state.method_26215() || state.method_45474() || state.method_51176(); }
}
