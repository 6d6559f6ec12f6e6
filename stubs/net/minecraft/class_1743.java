// Stand-in for Minecraft's AxeItem (intermediary class_1743): only what the mod calls.
package net.minecraft;

/**
 * Never strips: method_34716 always returns empty, unlike Minecraft's axe.
 */
public class class_1743 extends class_1792 {
    public class_1743(class_1792.class_1793 settings) { super(settings); }
    public class_1269 method_7884(class_1838 context) {
        java.util.Optional<class_2680> stripped = method_34716(context.method_8045().method_8320(context.method_8037()));
        if (stripped.isEmpty()) return class_1269.field_5811;
        context.method_8045().method_8652(context.method_8037(), stripped.get(), 11);
        return class_1269.method_29236(context.method_8045().method_8608());
    }
    private java.util.Optional<class_2680> method_34716(class_2680 state) { return java.util.Optional.empty(); }
}
