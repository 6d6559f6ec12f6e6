// Stand-in for Minecraft's ItemScatterer (intermediary class_1264): only what the mod calls.
package net.minecraft;

public class class_1264 {
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        while (!stack.method_7960()) {
            class_1542 item = new class_1542(world, x, y, z, stack.method_7971(Math.min(stack.method_7947(), 21)));
            world.method_8649(item);
        }
    }
}
