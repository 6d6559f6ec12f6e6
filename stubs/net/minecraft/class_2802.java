// Stand-in for Minecraft's ChunkManager (intermediary class_2802): chunks are views on the level's maps.
package net.minecraft;

public class class_2802 implements class_2823 {
    protected final class_1937 world;

    public class_2802(class_1937 world) { this.world = world; }

    public class_2818 method_21730(int x, int z) { return world.method_8497(x, z); }

    @Override
    public class_1922 method_16399() { return world; }
}
