// Stand-in for Minecraft's RaycastContext (intermediary class_3959).
package net.minecraft;

import java.util.function.Predicate;

public class class_3959 {
    private final class_243 field_17553;
    private final class_243 field_17554;
    private final class_3959.class_3960 field_17555;
    private final class_3959.class_242 field_17556;
    private final class_3726 field_17557;

    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluid, class_1297 entity) {
        this.field_17553 = start;
        this.field_17554 = end;
        this.field_17555 = shapeType;
        this.field_17556 = fluid;
        this.field_17557 = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
    }

    public class_243 method_17750() { return field_17553; }
    public class_243 method_17747() { return field_17554; }

    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
        // The first shape type gets the collision shape and every other type gets the outline
        // shape, unlike the game, which gives the last two types their own shapes.
        return field_17555 == class_3960.field_17558 ? state.method_26194(world, pos, field_17557) : state.method_26172(world, pos, field_17557);
    }

    public class_265 method_17749(class_3610 state, class_1922 world, class_2338 pos) {
        return field_17556.method_17751(state) ? class_259.method_1081(0, 0, 0, 1, Math.max(state.method_15763(world, pos), 0.0001), 1) : class_259.method_1073();
    }

    public enum class_3960 {
        field_17558, field_17559, field_17557, field_36339
    }

    public enum class_242 {
        field_1348(s -> false), field_1345(class_3610::method_15771), field_1347(s -> !s.method_15769()), field_36338(s -> s.method_15767(class_3486.field_15517));

        private final Predicate<class_3610> field_1346;

        class_242(Predicate<class_3610> predicate) { this.field_1346 = predicate; }

        public boolean method_17751(class_3610 state) { return field_1346.test(state); }
    }
}
