// Stand-in for Minecraft's Sprite (intermediary class_1058): a whole-texture sprite, u/v go 0..1 over 16 units.
package net.minecraft;

public class class_1058 {
    private final class_2960 id;

    public class_1058(class_2960 id) {
        this.id = id;
    }

    public float method_4580(double frame) {
        return (float) (frame / 16.0);
    }

    public float method_4570(double frame) {
        return (float) (frame / 16.0);
    }
}
