// Stand-in for Minecraft's RenderLayer / RenderType (intermediary class_1921): a named layer, optionally with a texture.
package net.minecraft;

public class class_1921 {
    private static final class_1921 CUTOUT = new class_1921("cutout", null);
    private static final class_1921 TRANSLUCENT = new class_1921("translucent", null);

    private final String name;
    private final class_2960 texture;

    protected class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public String getName() {
        return name;
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    /**
     * Builds a new layer on each call, and layers have no equals, so two calls with one texture
     * compare unequal; Minecraft caches these per texture.
     */
    public static class_1921 method_23572(class_2960 texture) {
        return new class_1921("entity_solid", texture);
    }

    public static class_1921 method_23576(class_2960 texture) {
        return new class_1921("entity_cutout", texture);
    }

    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_28116(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull_z_offset", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    public static class_1921 method_23026(class_2960 texture) {
        return new class_1921("eyes", texture);
    }

    public static class_1921 method_23028(class_2960 texture) {
        return new class_1921("text", texture);
    }

    @Override
    public String toString() {
        return name + (texture == null ? "" : "[" + texture + "]");
    }
}
