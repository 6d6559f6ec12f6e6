// Stand-in for Minecraft's ChunkProvider (intermediary class_2823).
package net.minecraft;

public interface class_2823 {
    class_1922 method_16399();
}
