// Stand-in for Minecraft's CaveSpiderEntity (intermediary class_1549): only what the mod calls.
package net.minecraft;

public class class_1549 extends class_1628 {
    public class_1549(class_1299<? extends class_1549> type, class_1937 world) { super(type, world); }
    public static class_5132.class_5133 method_26907() { return class_1628.method_26923().method_26868(class_5134.field_23716, 12.0D); }
}
