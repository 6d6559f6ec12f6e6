// Stand-in for Minecraft's Recipe (intermediary class_1860): only what the mod calls.
package net.minecraft;

public interface class_1860<C extends class_1263> {
    default boolean method_8115(C inventory, class_1937 world) { return false; }
    default boolean method_8113(int width, int height) { return true; }
    default class_2960 method_8114() { return null; }
    default class_1865<?> method_8119() { return null; }
    default class_3956<?> method_17716() { return null; }
    default boolean method_8118() { return false; }
}
