// Stand-in for Minecraft's ServerChunkManager (intermediary class_3215).
package net.minecraft;

public class class_3215 extends class_2802 {
    private class_2794 generator;

    public class_3215(class_3218 world, class_2794 generator) {
        super(world);
        this.generator = generator;
    }

    public class_2794 method_12129() { return generator; }
    /**
     * New on each call, unlike Minecraft's stored one.
     */
    public class_7138 method_41248() { return new class_7138(); }
}
