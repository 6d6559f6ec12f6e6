// Stand-in for Minecraft's Angerable (intermediary class_5354): only what the mod calls.
package net.minecraft;

public interface class_5354 {
    class_1309 method_5968();
    void method_5980(class_1309 target);
    boolean method_18395(class_1309 target);
}
