// Stand-in for Minecraft's InventoryScreen (intermediary class_490): only the static entity preview, which draws nothing.
package net.minecraft;

public class class_490 {
    public static void method_2486(class_332 context, int x, int y, int size, float mouseX, float mouseY,
                                   class_1309 entity) {
    }
}
