// Stand-in for Minecraft's GameRenderer (intermediary class_757): its camera and named shader programs.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944("position_color");
    private static final class_5944 POSITION_TEX_COLOR_NORMAL = new class_5944("position_tex_color_normal");
    private final class_4184 camera = new class_4184();

    public class_4184 method_19418() {
        return camera;
    }

    public static class_5944 method_34540() {
        return POSITION_COLOR;
    }

    public static class_5944 method_34549() {
        return POSITION_TEX_COLOR_NORMAL;
    }
}
