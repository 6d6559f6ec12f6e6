// Stand-in for Minecraft's DispenserBlock (intermediary class_2315): the behaviour table, and dispensing on a rising signal.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2315 extends class_2248 implements class_2343 {
    public static final class_2753 field_10918 = class_2318.field_10927;
    public static final class_2746 field_10920 = class_2741.field_12515;
    private static final Map<class_1792, class_2357> field_10919 = new HashMap<>();

    public class_2315(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_10918, class_2350.field_11043).method_11657(field_10920, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10918, field_10920); }

    public static void method_10009(class_1935 provider, class_2357 behavior) { field_10919.put(provider.method_8389(), behavior); }

    protected class_2357 method_10011(class_1799 stack) { return field_10919.getOrDefault(stack.method_7909(), new class_2347()); }

    // A rising signal schedules a dispense 4 ticks later; a falling one clears the triggered flag.
    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        boolean powered = world.method_49803(pos) || world.method_49803(pos.method_10084());
        boolean triggered = state.method_11654(field_10920);
        if (powered && !triggered) {
            world.method_39279(pos, this, 4);
            world.method_8652(pos, state.method_11657(field_10920, true), 4);
        } else if (!powered && triggered) {
            world.method_8652(pos, state.method_11657(field_10920, false), 4);
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { method_10012(world, pos); }

    // Dispenses the first non-empty slot.
    protected void method_10012(class_3218 world, class_2338 pos) {
        if (world.method_8321(pos) instanceof class_2601 be) {
            for (int i = 0; i < be.standinSlots().size(); i++) {
                class_1799 stack = be.standinSlots().get(i);
                if (!stack.method_7960()) {
                    be.standinSlots().set(i, method_10011(stack).dispense(class_2342.standinOf(world, pos), stack));
                    return;
                }
            }
        }
    }

    public static class_2374 method_10010(class_2342 pointer) {
        class_2350 d = pointer.method_10120().method_11654(field_10918);
        return new class_243(pointer.method_10216() + 0.7 * d.method_10148(), pointer.method_10214() + 0.7 * d.method_10164(), pointer.method_10215() + 0.7 * d.method_10165());
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2601(pos, state); }
}
