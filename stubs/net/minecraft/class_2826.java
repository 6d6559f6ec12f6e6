// Stand-in for Minecraft's ChunkSection (intermediary class_2826): a 16x16x16 section of a level, read and written through it.
package net.minecraft;

public class class_2826 {
    private final class_1936 world;
    private final class_2338 origin;

    // Stand-in only: the section whose lowest corner is origin.
    public class_2826(class_1936 world, class_2338 origin) {
        this.world = world;
        this.origin = origin;
    }

    public class_2680 method_12254(int x, int y, int z) {
        return world.method_8320(origin.method_10069(x & 15, y & 15, z & 15));
    }

    // Writes without neighbour updates, as a section write does.
    public class_2680 method_12256(int x, int y, int z, class_2680 state, boolean lock) {
        class_2680 old = method_12254(x, y, z);
        world.method_8652(origin.method_10069(x & 15, y & 15, z & 15), state, 2);
        return old;
    }
}
