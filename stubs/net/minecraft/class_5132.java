// Stand-in for Minecraft's DefaultAttributeContainer (intermediary class_5132): only what the mod calls.
package net.minecraft;

public class class_5132 {
    // Stand-in: default attributes by entity type (else built from the Fabric attribute registry stand-in).
    public static final java.util.Map<class_1299<?>, class_5132> standin$DEFAULTS = new java.util.HashMap<>();
    private final java.util.Map<class_1320, Double> values;

    public class_5132(java.util.Map<class_1320, Double> values) { this.values = values; }
    public static class_5132 standin$forType(class_1299<?> type) {
        if (type == null) return null;
        return standin$DEFAULTS.computeIfAbsent(type, t -> {
            class_5132.class_5133 builder = net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.ATTRIBUTES.get(t);
            return builder == null ? null : builder.method_26866();
        });
    }
    /**
     * An attribute missing from the container gives that attribute's own default value in this
     * stub, unlike Minecraft, which throws an IllegalArgumentException.
     */
    public double method_26864(class_1320 attribute) { return values.getOrDefault(attribute, attribute.method_6169()); }
    public static class_5132.class_5133 method_26861() { return new class_5132.class_5133(); }
    public static class class_5133 {
        private final java.util.Map<class_1320, Double> values = new java.util.LinkedHashMap<>();
        public class_5132.class_5133 method_26868(class_1320 attribute, double value) { values.put(attribute, value); return this; }
        public class_5132.class_5133 method_26867(class_1320 attribute) { values.put(attribute, attribute.method_6169()); return this; }
        public class_5132 method_26866() { return new class_5132(new java.util.LinkedHashMap<>(values)); }
    }
}
