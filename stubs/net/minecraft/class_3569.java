// Stand-in for Minecraft's SkyLightStorage (intermediary class_3569): sky light from the level's sky visibility.
package net.minecraft;

public class class_3569 extends class_3560 {
    public class_3569(class_2823 chunkProvider) { super(chunkProvider); }

    protected int method_31931(long blockPos, boolean cached) {
        class_1922 world = field_15803.method_16399();
        class_2338 pos = class_2338.method_10092(blockPos);
        return world instanceof class_1920 view && view.method_8311(pos) ? 15 : 0;
    }

    // Stand-in only: the sky light at a position (through method_31931, so the mod's clamp applies).
    public int standinLight(class_2338 pos) { return method_31931(pos.method_10063(), false); }
}
