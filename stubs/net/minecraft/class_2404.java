// Stand-in for Minecraft's FluidBlock / LiquidBlock (intermediary class_2404): level 0-15 over a flowable fluid.
package net.minecraft;

public class class_2404 extends class_2248 implements class_2263 {
    public static final class_2758 field_11278 = class_2741.field_12538;
    protected final class_3609 field_11279;

    public class_2404(class_3609 fluid, class_4970.class_2251 settings) {
        super(settings);
        this.field_11279 = fluid;
        method_9590(method_9564().method_11657(field_11278, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11278); }

    // Stand-in only: the block level for a fluid state (0 source, 1-7 flowing, 8+ falling).
    public static int standinLevel(class_3610 state) {
        if (state.method_15771()) {
            return 0;
        }
        return 8 - Math.min(state.method_15761(), 8) + (state.method_28500(class_3609.field_15902).orElse(false) ? 8 : 0);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        int level = state.method_11654(field_11278);
        return level == 0 ? field_11279.method_15729(false) : field_11279.method_15728(8 - Math.min(level, 8), level >= 8);
    }

    /**
     * Always empty here, whereas Minecraft gives a source block a lower half-block collision shape
     * for entities above it that can walk on the fluid.
     */
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        if (method_10316(world, pos, state)) {
            world.method_39281(pos, state.method_26227().method_15772(), field_11279.method_15789(world));
        }
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        if (method_10316(world, pos, state)) {
            world.method_39281(pos, state.method_26227().method_15772(), field_11279.method_15789(world));
        }
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_26227().method_15771() || neighborState.method_26227().method_15771()) {
            world.method_39281(pos, state.method_26227().method_15772(), field_11279.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    // Lava next to water hardens (obsidian from a source, cobblestone otherwise); false when it did.
    private boolean method_10316(class_1937 world, class_2338 pos, class_2680 state) {
        // Unlike Minecraft, no basalt forms from soul soil below and blue ice beside, and no
        // extinguish sound or particles follow when lava hardens.
        if (field_11279.method_15791(class_3486.field_15518)) {
            for (class_2350 d : class_2350.values()) {
                if (d != class_2350.field_11033 && world.method_8316(pos.method_10093(d)).method_15767(class_3486.field_15517)) {
                    class_2248 block = world.method_8316(pos).method_15771() ? class_2246.field_10540 : class_2246.field_10445;
                    world.method_8501(pos, block.method_9564());
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public class_1799 method_9700(class_1936 world, class_2338 pos, class_2680 state) {
        if (state.method_11654(field_11278) == 0) {
            world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
            return new class_1799(field_11279.method_15774());
        }
        return class_1799.field_8037;
    }
}
