// Stand-in for Minecraft's CrossbowUser (intermediary class_3745): only what the mod calls.
package net.minecraft;

public interface class_3745 {
    class_1309 method_5968();
}
