// Stand-in for Minecraft's Targeter (intermediary class_8152): only what the mod calls.
package net.minecraft;

public interface class_8152 {
    class_1309 method_5968();
}
