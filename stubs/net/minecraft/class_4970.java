// Stand-in for Minecraft's AbstractBlock / BlockBehaviour (intermediary class_4970): block behaviour defaults, settings, and state.
package net.minecraft;

import com.google.common.collect.ImmutableMap;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_4970.class_2251 field_23155;

    public class_4970(class_4970.class_2251 settings) { this.field_23155 = settings; }

    // Stand-in only: the settings this block was made with.
    public class_4970.class_2251 standinSettings() { return field_23155; }

    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) {
            world.method_8544(pos);
        }
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }
    public class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }
    public class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }
    public class_3610 method_9545(class_2680 state) { return class_3612.field_15906.method_15785(); }
    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) { return false; }
    public boolean method_9526(class_2680 state) { return false; }
    /**
     * Always 1 here; the real method gives 0.2 for a full-cube block.
     */
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) { return 1.0F; }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return field_23155.air ? class_259.method_1073() : class_259.method_1077(); }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_23155.collidable ? state.method_26218(world, pos) : class_259.method_1073();
    }

    public class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9549(state, world, pos, context);
    }

    public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return method_9530(state, world, pos, class_3726.method_16194());
    }

    public static class class_2251 {
        boolean collidable = true;
        boolean opaque = true;
        boolean air;
        boolean replaceable;
        boolean liquid;
        boolean notSolid;
        boolean randomTicks;
        boolean noItem;
        float hardness;
        float resistance;
        float slipperiness = 0.6F;
        ToIntFunction<class_2680> luminance = s -> 0;
        class_3620 mapColor = class_3620.field_16008;
        class_2498 sounds;

        public static class_2251 method_9637() { return new class_2251(); }

        public static class_2251 method_9630(class_4970 block) {
            class_2251 o = block.field_23155, s = new class_2251();
            s.collidable = o.collidable;
            s.opaque = o.opaque;
            s.air = o.air;
            s.replaceable = o.replaceable;
            s.liquid = o.liquid;
            s.notSolid = o.notSolid;
            s.randomTicks = o.randomTicks;
            s.noItem = o.noItem;
            s.hardness = o.hardness;
            s.resistance = o.resistance;
            s.slipperiness = o.slipperiness;
            s.luminance = o.luminance;
            s.mapColor = o.mapColor;
            s.sounds = o.sounds;
            return s;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) { this.sounds = sounds; return this; }
        public class_2251 method_31710(class_3620 color) { this.mapColor = color; return this; }
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }
        public class_2251 method_22488() { this.opaque = false; return this; }
        public class_2251 method_9634() { this.collidable = false; this.opaque = false; return this; }
        public class_2251 method_9640() { this.randomTicks = true; return this; }
        public class_2251 method_51371() { this.replaceable = true; return this; }
        public class_2251 method_51177() { this.liquid = true; return this; }
        public class_2251 method_51370() { this.notSolid = true; return this; }
        public class_2251 method_42327() { this.noItem = true; return this; }
        public class_2251 method_26250() { this.air = true; return this; }
        public class_2251 method_9628(float slipperiness) { this.slipperiness = slipperiness; return this; }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, ImmutableMap<class_2769<?>, Comparable<?>> entries) { super(block, entries); }

        protected abstract class_2680 method_26233();

        public class_2248 method_26204() { return field_24739; }
        public boolean method_27852(class_2248 block) { return field_24739 == block; }
        public boolean method_26164(class_6862<class_2248> tag) { return class_7923.field_41175.standinIsIn(tag, field_24739); }
        public boolean method_26215() { return field_24739.field_23155.air; }
        public boolean method_45474() { return field_24739.field_23155.replaceable; }
        public boolean method_51176() { return field_24739.field_23155.liquid; }
        public boolean method_51367() { return !method_26215() && !method_51176() && field_24739.field_23155.collidable && !field_24739.field_23155.notSolid; }
        public boolean method_51366() { return method_51367(); }
        public boolean method_31709() { return field_24739 instanceof class_2343; }
        public boolean method_26229() { return field_24739.field_23155.randomTicks; }
        public int method_26213() { return field_24739.field_23155.luminance.applyAsInt(method_26233()); }
        public class_3610 method_26227() { return field_24739.method_9545(method_26233()); }
        /**
         * Always zero here; the real state shifts blocks that have an offset type by an amount
         * taken from their position.
         */
        public class_243 method_26226(class_1922 world, class_2338 pos) { return class_243.field_1353; }
        public class_2680 method_26186(class_2470 rotation) { return field_24739.method_9598(method_26233(), rotation); }
        public boolean method_26184(class_4538 world, class_2338 pos) { return field_24739.method_9558(method_26233(), world, pos); }

        public int method_26193(class_1922 world, class_2338 pos) {
            // Gives only 15 or 0; the real block returns the world's maximum light level for
            // opaque full cubes, else 0 for transparent blocks and 1 for all others.
            return field_24739.field_23155.opaque && !method_26215() && !method_51176() ? 15 : 0;
        }

        public boolean method_26212(class_1922 world, class_2338 pos) {
            return field_24739.field_23155.opaque && field_24739.field_23155.collidable && !method_26215() && !method_51176();
        }

        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
            // The direction is ignored: a collidable shape whose bounds span a full block on all
            // three axes counts for every side, while the real check tests only the given face of
            // the collision shape.
            return method_26212(world, pos) || field_24739.field_23155.collidable && isFull(method_26220(world, pos));
        }

        private static boolean isFull(class_265 shape) {
            return !shape.method_1110() && shape.method_1107().method_17939() >= 1.0 && shape.method_1107().method_17940() >= 1.0
                    && shape.method_1107().method_17941() >= 1.0;
        }

        public class_265 method_26218(class_1922 world, class_2338 pos) { return method_26172(world, pos, class_3726.method_16194()); }
        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) { return field_24739.method_9530(method_26233(), world, pos, context); }
        public class_265 method_26220(class_1922 world, class_2338 pos) { return method_26194(world, pos, class_3726.method_16194()); }
        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) { return field_24739.method_9549(method_26233(), world, pos, context); }

        public void method_26182(class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) { field_24739.method_9615(method_26233(), world, pos, oldState, notify); }
        public void method_26181(class_1937 world, class_2338 pos, class_2248 source, class_2338 sourcePos, boolean notify) {
            field_24739.method_9612(method_26233(), world, pos, source, sourcePos, notify);
        }
        public void method_26192(class_3218 world, class_2338 pos, class_5819 random) { field_24739.method_9588(method_26233(), world, pos, random); }
        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) { field_24739.method_9514(method_26233(), world, pos, random); }

        public void method_26197(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            field_24739.method_9536(method_26233(), world, pos, newState, moved);
        }

        public class_2680 method_26191(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
            return field_24739.method_9559(method_26233(), direction, neighborState, world, pos, neighborPos);
        }

        public class_1269 method_26174(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return field_24739.method_9534(method_26233(), world, hit.method_17777(), player, hand, hit);
        }
    }
}
