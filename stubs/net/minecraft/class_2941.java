// Stand-in for Minecraft's TrackedDataHandler (intermediary class_2941): only what the mod calls.
package net.minecraft;

public interface class_2941<T> {
    default T method_12714(T value) { return value; }
}
