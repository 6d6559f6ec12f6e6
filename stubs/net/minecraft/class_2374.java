// Stand-in for Minecraft's Position (intermediary class_2374): only what the mod calls.
package net.minecraft;

public interface class_2374 {
    double method_10216();
    double method_10214();
    double method_10215();
}
