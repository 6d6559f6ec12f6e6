// Stand-in for Minecraft's ChunkSectionPos (intermediary class_4076): only what the mod calls.
package net.minecraft;

public class class_4076 extends class_2382 {
    public class_4076(int x, int y, int z) { super(x, y, z); }

    public static int method_18675(int block) { return block >> 4; }
    public static int method_18684(int block) { return block & 15; }
    public static int method_18688(int section) { return section << 4; }
    public static class_4076 method_18682(class_2338 pos) { return new class_4076(pos.method_10263() >> 4, pos.method_10264() >> 4, pos.method_10260() >> 4); }
    public static long method_18685(int x, int y, int z) { return class_2338.method_10064(x, y, z); }
    public static int method_18686(long l) { return class_2338.method_10061(l); }
    public static int method_18689(long l) { return class_2338.method_10071(l); }
    public static int method_18690(long l) { return class_2338.method_10083(l); }
}
