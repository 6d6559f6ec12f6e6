// Stand-in for Minecraft's ChunkSection (intermediary class_2826): a 16x16x16 block store.
package net.minecraft;

public class class_2826 {
    private final class_2680[] states = new class_2680[4096];

    public class_2680 method_12254(int x, int y, int z) {
        class_2680 s = states[(y & 15) << 8 | (z & 15) << 4 | x & 15];
        return s == null ? class_2246.field_10124.method_9564() : s;
    }

    public class_2680 method_12256(int x, int y, int z, class_2680 state, boolean lock) {
        class_2680 old = method_12254(x, y, z);
        states[(y & 15) << 8 | (z & 15) << 4 | x & 15] = state;
        return old;
    }
}
