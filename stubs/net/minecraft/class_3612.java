// Stand-in for Minecraft's Fluids (intermediary class_3612): empty, water and lava, registered under their ids.
package net.minecraft;

public class class_3612 {
    public static final class_3611 field_15906 = register("empty", new class_3611() {
        @Override
        public boolean method_15794() { return true; }
    });
    public static final class_3609 field_15909 = register("flowing_water", new class_3621.class_3622());
    public static final class_3609 field_15910 = register("water", new class_3621.class_3623());
    public static final class_3609 field_15907 = register("flowing_lava", new FlowingLava());
    public static final class_3609 field_15908 = register("lava", new Lava());

    private static <T extends class_3611> T register(String id, T fluid) { return class_2378.method_10226(class_7923.field_41173, id, fluid); }

    // Lava: slower, flows two levels a block, never makes new sources.
    static class Lava extends class_3609 {
        @Override
        public class_3611 method_15750() { return field_15907; }
        @Override
        public class_3611 method_15751() { return field_15908; }
        /**
         * Fixed at two levels per block and a 30-tick delay, unlike the game's lava, which uses
         * one level and 10 ticks in ultrawarm dimensions.
         */
        @Override
        protected int method_15739(class_4538 world) { return 2; }
        @Override
        public int method_15789(class_4538 world) { return 30; }
        @Override
        public class_1792 method_15774() { return class_7923.field_41178.method_10223(new class_2960("lava_bucket")); }

        @Override
        public class_2680 method_15790(class_3610 state) {
            return class_2246.field_10164.method_9564().method_11657(class_2404.field_11278, class_2404.standinLevel(state));
        }
    }

    static class FlowingLava extends Lava {
        @Override
        protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
            super.method_15775(builder);
            builder.method_11667(field_15900);
        }
    }
}
