// Stand-in for Minecraft's HopperBlock (intermediary class_2377): a facing hopper whose block entity the level ticks.
package net.minecraft;

public class class_2377 extends class_2248 implements class_2343 {
    public static final class_2753 field_11129 = class_2753.method_11844("facing", d -> d != class_2350.field_11036);

    public class_2377(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11129, class_2350.field_11033));
    }

    /**
     * Only facing is registered here, while Minecraft's hopper also has an enabled property.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11129); }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2614(pos, state); }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        if (world.method_8608() || type != class_2591.field_11888) return null;
        return (class_5558<T>) (class_5558<class_2614>) class_2614::method_31692;
    }
}
