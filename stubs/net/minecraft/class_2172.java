// Stand-in for Minecraft's CommandSource (intermediary class_2172): only what the mod calls.
package net.minecraft;

public interface class_2172 {
    boolean method_9259(int level);
}
