// Stand-in for Minecraft's ItemGroup (intermediary class_1761): only what the mod calls.
package net.minecraft;

/**
 * Groups here only record name, icon and entries; the entry collector runs only when
 * standin$stacks asks, with null for the display context, where Minecraft passes a real one.
 */
public class class_1761 {
    private final class_2561 name;
    private final java.util.function.Supplier<class_1799> icon;
    private final class_1761.class_7914 entries;

    protected class_1761(class_2561 name, java.util.function.Supplier<class_1799> icon, class_1761.class_7914 entries) {
        this.name = name;
        this.icon = icon;
        this.entries = entries;
    }
    // Stand-in: collects the stacks the group's entry collector adds.
    public java.util.List<class_1799> standin$stacks() {
        java.util.List<class_1799> out = new java.util.ArrayList<>();
        if (entries != null) entries.accept(null, (stack, visibility) -> out.add(stack));
        return out;
    }
    public interface class_7704 {
        void method_45417(class_1799 stack, Object visibility);
        default void method_45420(class_1799 stack) { method_45417(stack, null); }
        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }
    public static class class_7913 {
        private class_2561 name = class_2561.method_43473();
        private java.util.function.Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_1761.class_7914 entries = (p, e) -> { };
        public class_1761.class_7913 method_47321(class_2561 name) { this.name = name; return this; }
        public class_1761.class_7913 method_47320(java.util.function.Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_1761.class_7913 method_47317(class_1761.class_7914 entries) { this.entries = entries; return this; }
        public class_1761 method_47324() { return new class_1761(name, icon, entries); }
    }
    public interface class_7914 {
        void accept(Object displayContext, class_1761.class_7704 entries);
    }
}
