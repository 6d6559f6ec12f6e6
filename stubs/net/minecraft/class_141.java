// Stand-in for Minecraft's SetCountLootFunction (intermediary class_141): only what the mod calls.
package net.minecraft;

public class class_141 extends class_120 {
    public final class_5658 count;
    public class_141(class_5658 count) { this.count = count; }
    public static class_120.class_121<?> method_621(class_5658 count) { return new Built(new class_141(count)); }
    public static class Built extends class_120.class_121<Built> {
        public final class_141 function;
        Built(class_141 function) { this.function = function; }
    }
}
