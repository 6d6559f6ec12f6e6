// Stand-in for Minecraft's CarvingMask (intermediary class_6643).
package net.minecraft;

import java.util.BitSet;

public class class_6643 {
    private final int minY;
    private final BitSet mask;

    public class_6643(int height, int minY) {
        this.minY = minY;
        this.mask = new BitSet(256 * height);
    }

    private int index(int x, int y, int z) { return x & 15 | (z & 15) << 4 | y - minY << 8; }

    public void method_12026(int x, int y, int z) { mask.set(index(x, y, z)); }
    public boolean method_12024(int x, int y, int z) { return mask.get(index(x, y, z)); }
}
