// Stand-in for Minecraft's SaplingBlock (intermediary class_2473): stage 0/1, grows on random ticks.
package net.minecraft;

public class class_2473 extends class_2261 {
    public static final class_2758 field_11476 = class_2741.field_12549;

    public class_2473(Object generator, class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11476, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11476); }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Skips Minecraft's check for light 9 or more above, and a stage-1 sapling never becomes a
        // tree here.
        if (random.method_43048(7) == 0) {
            method_10507(world, pos, state, random);
        }
    }

    public void method_10507(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        if (state.method_11654(field_11476) == 0) {
            world.method_8652(pos, state.method_28493(field_11476), 4);
        }
    }
}
