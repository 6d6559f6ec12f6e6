// Stand-in for Minecraft's WaterFluid (intermediary class_3621): still and flowing water.
package net.minecraft;

public abstract class class_3621 extends class_3609 {
    @Override
    public class_3611 method_15750() { return class_3612.field_15909; }
    @Override
    public class_3611 method_15751() { return class_3612.field_15910; }
    /**
     * Always infinite here, unlike the game, which checks the water source conversion game rule.
     */
    @Override
    protected boolean method_15737(class_1937 world) { return true; }
    @Override
    public class_1792 method_15774() { return class_7923.field_41178.method_10223(new class_2960("water_bucket")); }

    @Override
    public class_2680 method_15790(class_3610 state) {
        return class_2246.field_10382.method_9564().method_11657(class_2404.field_11278, class_2404.standinLevel(state));
    }

    public static class class_3622 extends class_3621 {
        @Override
        protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
            super.method_15775(builder);
            builder.method_11667(field_15900);
        }
    }

    public static class class_3623 extends class_3621 {
    }
}
