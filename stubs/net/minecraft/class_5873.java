// Stand-in for Minecraft's CarverContext (intermediary class_5873).
package net.minecraft;

public class class_5873 {
    private final int minY;
    private final int height;

    /**
     * Bounds are given directly here; Minecraft derives them from the generator and level.
     */
    public class_5873(int minY, int height) {
        this.minY = minY;
        this.height = height;
    }

    public int method_33986() { return minY; }
    public int method_33987() { return height; }
}
