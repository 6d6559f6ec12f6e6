// Stand-in for Minecraft's ItemDispenserBehavior (intermediary class_2347): drops one item in front of the dispenser.
package net.minecraft;

public class class_2347 implements class_2357 {
    @Override
    public final class_1799 dispense(class_2342 pointer, class_1799 stack) {
        class_1799 out = method_10135(pointer, stack);
        method_10136(pointer);
        method_10133(pointer, pointer.method_10120().method_11654(class_2315.field_10918));
        return out;
    }

    protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
        class_2350 d = pointer.method_10120().method_11654(class_2315.field_10918);
        class_2374 p = class_2315.method_10010(pointer);
        method_10134(pointer.method_10207(), stack.method_7971(1), 6, d, p);
        return stack;
    }

    public static void method_10134(class_1937 world, class_1799 stack, int speed, class_2350 side, class_2374 pos) {
        // Spawned with no velocity; Minecraft adds a random push along the facing.
        class_1542 item = new class_1542(world, pos.method_10216(), pos.method_10214() - (side.method_10166() == class_2350.class_2351.field_11052 ? 0.125 : 0.15625), pos.method_10215(), stack);
        world.method_8649(item);
    }

    /**
     * Minecraft plays a sound and smoke here.
     */
    protected void method_10136(class_2342 pointer) { }
    protected void method_10133(class_2342 pointer, class_2350 side) { }
}
