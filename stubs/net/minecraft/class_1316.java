// Stand-in for Minecraft's JumpingMount (intermediary class_1316): only what the mod calls.
package net.minecraft;

public interface class_1316 {
    default void method_6155(int height) { }
}
