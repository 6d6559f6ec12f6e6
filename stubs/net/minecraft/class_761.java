// Stand-in for Minecraft's WorldRenderer / LevelRenderer (intermediary class_761): cloud state and mixin targets; draws nothing.
package net.minecraft;

import org.joml.Matrix4f;

public class class_761 {
    private static final class_2960 field_20797 = new class_2960("minecraft", "textures/environment/rain.png");
    private static final class_2960 field_20798 = new class_2960("minecraft", "textures/environment/snow.png");
    private final class_310 field_4088;
    private class_638 field_4085;
    private int field_4073;
    private int field_4082 = Integer.MIN_VALUE;
    private int field_4097 = Integer.MIN_VALUE;
    private int field_4116 = Integer.MIN_VALUE;
    private class_243 field_4072 = new class_243(0.0, 0.0, 0.0);
    private class_4063 field_4080;
    private boolean field_4107 = true;
    private class_291 field_4094;

    public class_761(class_310 client) {
        this.field_4088 = client;
    }

    public void method_3244(class_638 world) {
        this.field_4085 = world;
        this.field_4107 = true;
    }

    /**
     * Always the maximum packed light here; the game reads block and sky light at pos.
     */
    public static int method_23794(class_1920 world, class_2338 pos) {
        return class_765.field_32767;
    }

    public void method_3259(class_4587 matrices, Matrix4f projectionMatrix, float tickDelta, double cameraX,
                            double cameraY, double cameraZ) {
    }

    /**
     * Begins and ends with no vertices here; the game builds the cloud mesh.
     */
    private class_287.class_7433 method_3239(class_287 builder, double x, double y, double z, class_243 color) {
        builder.method_1328(class_293.class_5596.field_27382, class_290.field_1580);
        return builder.method_1326();
    }

    private void method_22714(class_765 manager, float tickDelta, double cameraX, double cameraY, double cameraZ) {
    }

    public void method_22713(class_4184 camera) {
    }
}
