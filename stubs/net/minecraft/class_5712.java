// Stand-in for Minecraft's GameEvent (intermediary class_5712): a named event; emitting one does nothing.
package net.minecraft;

public class class_5712 {
    public static final class_5712 field_28166 = new class_5712("fluid_pickup");
    public static final class_5712 field_28167 = new class_5712("fluid_place");
    public static final class_5712 field_28733 = new class_5712("block_change");
    private final String id;

    /**
     * No notification range is kept here, unlike Minecraft's events, which carry one.
     */
    public class_5712(String id) { this.id = id; }

    @Override
    public String toString() { return "Game Event{ " + id + "}"; }

    public record class_7397(class_1297 comp_713, class_2680 comp_714) {
        public static class_7397 method_43286(class_1297 entity, class_2680 state) { return new class_7397(entity, state); }
        public static class_7397 method_43287(class_2680 state) { return new class_7397(null, state); }
    }
}
