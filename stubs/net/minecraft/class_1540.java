// Stand-in for Minecraft's FallingBlockEntity (intermediary class_1540): only what the mod calls.
package net.minecraft;

public class class_1540 extends class_1297 {
    public class_1540(class_1299<? extends class_1540> type, class_1937 world) { super(type, world); }
}
