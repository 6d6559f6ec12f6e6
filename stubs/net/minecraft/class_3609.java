// Stand-in for Minecraft's FlowableFluid (intermediary class_3609): sources and flowing levels 1-8; a plain version
// of the game's spreading (down first, then to the sides, one level less each block).
package net.minecraft;

public class class_3609 extends class_3611 {
    public static final class_2746 field_15902 = class_2746.method_11825("falling");
    public static final class_2758 field_15900 = class_2758.method_11867("level", 1, 8);

    public class_3609() { }

    @Override
    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
        builder.method_11667(field_15902);
    }

    public class_3611 method_15750() { return this; }
    public class_3611 method_15751() { return this; }
    protected boolean method_15737(class_1937 world) { return false; }
    protected int method_15739(class_4538 world) { return 1; }
    protected int method_15733(class_4538 world) { return 4; }
    protected void method_15730(class_1936 world, class_2338 pos, class_2680 state) { }

    public class_3610 method_15729(boolean falling) { return method_15751().method_15785().method_47968(field_15902, falling); }

    public class_3610 method_15728(int level, boolean falling) {
        class_3610 s = method_15750().method_15785();
        if (s.method_28498(field_15900)) {
            s = s.method_11657(field_15900, Math.max(1, Math.min(8, level)));
        }
        return s.method_47968(field_15902, falling);
    }

    @Override
    public boolean method_15793(class_3610 state) { return !state.method_28498(field_15900); }

    @Override
    public int method_15779(class_3610 state) { return method_15793(state) ? 8 : state.method_11654(field_15900); }

    @Override
    public float method_20784(class_3610 state) { return state.method_15761() / 9.0F; }

    @Override
    public boolean method_15780(class_3611 fluid) { return fluid == method_15751() || fluid == method_15750(); }

    @Override
    public class_2680 method_15790(class_3610 state) { return class_2246.field_10124.method_9564(); }

    @Override
    protected void method_15778(class_1937 world, class_2338 pos, class_3610 state) {
        if (!state.method_15771()) {
            class_3610 updated = method_15727(world, pos, world.method_8320(pos));
            if (updated.method_15769()) {
                state = updated;
                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            } else if (updated != state) {
                state = updated;
                world.method_8652(pos, updated.method_15759(), 2);
                world.method_39281(pos, updated.method_15772(), method_15789(world));
                world.method_8408(pos, updated.method_15759().method_26204());
            }
        }
        method_15725(world, pos, state);
    }

    // The state this block gets from its neighbours (2 sources beside it on a floor make a new source when infinite).
    protected class_3610 method_15727(class_1937 world, class_2338 pos, class_2680 state) {
        int maxLevel = 0;
        int sources = 0;
        for (class_2350 d : class_2350.class_2353.field_11062) {
            class_3610 fs = world.method_8316(pos.method_10093(d));
            if (fs.method_15772().method_15780(this)) {
                if (fs.method_15771()) {
                    sources++;
                }
                maxLevel = Math.max(maxLevel, fs.method_15761());
            }
        }
        if (sources >= 2 && method_15737(world)) {
            class_2680 below = world.method_8320(pos.method_10074());
            class_3610 belowFluid = below.method_26227();
            if (below.method_51367() || belowFluid.method_15772().method_15780(this) && belowFluid.method_15771()) {
                return method_15729(false);
            }
        }
        class_3610 above = world.method_8316(pos.method_10084());
        if (!above.method_15769() && above.method_15772().method_15780(this)) {
            return method_15728(8, true);
        }
        int level = maxLevel - method_15739(world);
        return level <= 0 ? class_3612.field_15906.method_15785() : method_15728(level, false);
    }

    protected void method_15725(class_1937 world, class_2338 pos, class_3610 state) {
        if (state.method_15769()) {
            return;
        }
        class_2338 down = pos.method_10074();
        // A source that has flowed down still spreads sideways here, while in the game fluid that
        // flowed down spreads sideways only when three or more sources border it.
        if (canFlowInto(world, down, 8)) {
            flowInto(world, down, method_15728(8, true));
            if (!state.method_15771()) {
                return;
            }
        }
        int level = state.method_15761() - method_15739(world);
        if (state.method_28500(field_15902).orElse(false)) {
            level = 7;
        }
        if (level <= 0) {
            return;
        }
        // Spreads into every open side, unlike the game, which sends flowing fluid only toward the
        // sides with the shortest path to a drop within method_15733 blocks; this stub never reads
        // that value.
        for (class_2350 d : class_2350.class_2353.field_11062) {
            class_2338 n = pos.method_10093(d);
            if (canFlowInto(world, n, level)) {
                flowInto(world, n, method_15728(level, false));
            }
        }
    }

    /**
     * Looks only at air, at replaceable blocks that are not solid, and at weaker flowing fluid of
     * the same kind, unlike the game, which also weighs block shapes and waterloggable blocks.
     */
    private boolean canFlowInto(class_1937 world, class_2338 pos, int level) {
        class_2680 s = world.method_8320(pos);
        class_3610 fs = s.method_26227();
        if (!fs.method_15769()) {
            return fs.method_15772().method_15780(this) && !fs.method_15771() && fs.method_15761() < level;
        }
        return s.method_26215() || s.method_45474() && !s.method_51367();
    }

    private void flowInto(class_1937 world, class_2338 pos, class_3610 fs) {
        class_2680 s = world.method_8320(pos);
        if (!s.method_26215() && s.method_26227().method_15769()) {
            method_15730(world, pos, s);
        }
        world.method_8652(pos, fs.method_15759(), 3);
        world.method_39281(pos, fs.method_15772(), method_15789(world));
    }
}
