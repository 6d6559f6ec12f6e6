// Stand-in for Minecraft's ConditionalLootFunction (intermediary class_120): only what the mod calls.
package net.minecraft;

public class class_120 {
    public static class class_121<T extends class_120.class_121<T>> {
    }
}
