// Stand-in for Minecraft's Saddleable (intermediary class_5146): only what the mod calls.
package net.minecraft;

public interface class_5146 {
    default boolean method_6765() { return true; }
    default boolean method_6725() { return false; }
}
