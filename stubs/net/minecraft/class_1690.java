// Stand-in for Minecraft's BoatEntity (intermediary class_1690): only what the mod calls.
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1299<? extends class_1690> type, class_1937 world) { super(type, world); }
    public void method_5773() {
        method_7552();
        super.method_5773();
    }
    private class_1690.class_1691 method_7552() { method_7545(); return class_1690.class_1691.field_7718; }
    private boolean method_7545() { return method_5799(); }
    public enum class_1691 {
        field_7718;
    }
}
