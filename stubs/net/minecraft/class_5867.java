// Stand-in for Minecraft's ChunkSectionCache (intermediary class_5867): reads through to the level.
package net.minecraft;

public class class_5867 implements AutoCloseable {
    private final class_1936 world;

    public class_5867(class_1936 world) { this.world = world; }

    public class_2826 method_33944(class_2338 pos) {
        return new class_2826(world, new class_2338(pos.method_10263() & ~15, pos.method_10264() & ~15, pos.method_10260() & ~15));
    }
    public class_2680 method_33946(class_2338 pos) { return world.method_8320(pos); }

    @Override
    public void close() { }
}
