// Stand-in for Minecraft's AnimalEntity (intermediary class_1429): only what the mod calls.
package net.minecraft;

public class class_1429 extends class_1296 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }
    public boolean method_6481(class_1799 stack) { return stack.method_31574(class_1802.field_8861); }
}
