// Stand-in for Minecraft's DispenserBlock (intermediary class_2315): the behaviour table, and dispensing on a rising signal.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2315 extends class_2248 implements class_2343 {
    public static final class_2753 field_10918 = class_2318.field_10927;
    public static final class_2746 field_10920 = class_2741.field_12515;
    private static final Map<class_1792, class_2357> field_10919 = new HashMap<>();

    // The host's own behaviours, in the table before any mod registers: an empty bucket picks up a source, a glass bottle fills with water.
    static {
        // Only these two behaviours are built in, unlike Minecraft, whose bootstrap registers many
        // more (arrows, fire charges, filled buckets and others) into this table.
        method_10009(class_1802.field_8550, new class_2347() {
            @Override
            protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                class_2338 pos = pointer.method_10122().method_10093(pointer.method_10120().method_11654(field_10918));
                class_2680 state = pointer.method_10207().method_8320(pos);
                class_1799 filled = state.method_26204() instanceof class_2263 pickup ? pickup.method_9700(pointer.method_10207(), pos, state) : class_1799.field_8037;
                return filled.method_7960() ? super.method_10135(pointer, stack) : standin$fill(pointer, stack, filled);
            }
        });
        method_10009(class_1802.field_8469, new class_2347() {
            @Override
            protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                class_2338 pos = pointer.method_10122().method_10093(pointer.method_10120().method_11654(field_10918));
                if (!pointer.method_10207().method_8316(pos).method_15767(class_3486.field_15517)) return super.method_10135(pointer, stack);
                class_1799 water = new class_1799(class_1802.field_8574);
                water.method_7948().method_10582("Potion", "minecraft:water");
                return standin$fill(pointer, stack, water);
            }
        });
    }

    // One empty container of the stack filled: alone it becomes the filled one, else that goes into the dispenser or out in front.
    private static class_1799 standin$fill(class_2342 pointer, class_1799 empty, class_1799 filled) {
        empty.method_7934(1);
        if (empty.method_7960()) return filled;
        if (pointer.<class_2601>method_10121().method_11075(filled.method_7972()) < 0) new class_2347().dispense(pointer, filled);
        return empty;
    }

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
        // Taking the first non-empty slot differs from Minecraft, which picks one non-empty slot
        // at random and plays the failure event when all are empty; here an empty dispenser does
        // nothing.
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
