// Stand-in for Minecraft's Clearable (intermediary class_3829): only what the mod calls.
package net.minecraft;

public interface class_3829 {
    void method_5448();
}
