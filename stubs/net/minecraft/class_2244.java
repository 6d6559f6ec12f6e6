// Stand-in for Minecraft's BedBlock (intermediary class_2244).
package net.minecraft;

public class class_2244 extends class_2383 implements class_2343 {
    public static final class_2754<class_2742> field_9967 = class_2741.field_12483;
    public static final class_2746 field_9968 = class_2741.field_12528;

    public class_2244(class_1767 color, class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_9967, class_2742.field_12557).method_11657(field_9968, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, field_9967, field_9968); }

    public static class_2350 method_24163(class_2680 state) {
        class_2350 facing = state.method_11654(field_11177);
        return state.method_11654(field_9967) == class_2742.field_12560 ? facing.method_10153() : facing;
    }

    public static class_4732.class_4733 method_24164(class_2680 state) {
        return state.method_11654(field_9967) == class_2742.field_12560 ? class_4732.class_4733.field_21784 : class_4732.class_4733.field_21785;
    }

    /**
     * The colour is dropped and no block entity is made; Minecraft's bed stores the colour in one.
     */
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }
}
