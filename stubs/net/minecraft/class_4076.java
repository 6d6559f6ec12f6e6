// Stand-in for Minecraft's ChunkSectionPos (intermediary class_4076): only what the mod calls.
package net.minecraft;

public class class_4076 extends class_2382 {
    public class_4076(int x, int y, int z) { super(x, y, z); }

    public static int method_18684(int block) { return block & 15; }
}
