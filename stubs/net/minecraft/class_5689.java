// Stand-in for Minecraft's PointedDripstoneBlock (intermediary class_5689): direction, thickness, waterlogged.
package net.minecraft;

public class class_5689 extends class_2248 {
    public static final class_2753 field_28050 = class_2753.method_11845("vertical_direction", class_2350.field_11036, class_2350.field_11033);
    public static final class_2754<Thickness> field_28051 = class_2754.method_11850("thickness", Thickness.class);
    public static final class_2746 field_28052 = class_2741.field_12508;

    public class_5689(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_28050, class_2350.field_11036).method_11657(field_28051, Thickness.TIP).method_11657(field_28052, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_28050, field_28051, field_28052); }

    // A dripping tip drips on random ticks (the stand-in fills nothing below).
    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public static boolean method_32783(class_2680 state) {
        return state.method_11654(field_28050) == class_2350.field_11033 && state.method_11654(field_28051) == Thickness.TIP && !state.method_11654(field_28052);
    }

    private static class_3611 method_33271(class_1937 world, class_3611 fluid) {
        if (fluid.method_15780(class_3612.field_15906)) {
            return world.method_8597().comp_644() ? class_3612.field_15908 : class_3612.field_15910;
        }
        return fluid;
    }

    // The drip particle (the stand-in spawns no vanilla particles).
    private static void method_32768(class_1937 world, class_2338 pos, class_2680 state, class_3611 fluid) {
        method_33271(world, fluid);
    }

    // Client hook: a random drip particle under a dripping tip.
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Drips on every call here and reads only the fluid two blocks up; Minecraft rolls a
        // random chance and looks above the top of the dripstone column.
        if (method_32783(state)) {
            class_3611 above = world.method_8316(pos.method_10086(2)).method_15772();
            method_32768(world, pos, state, above);
        }
    }

    public enum Thickness implements class_3542 {
        TIP_MERGE, TIP, FRUSTUM, MIDDLE, BASE;

        @Override
        public String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
