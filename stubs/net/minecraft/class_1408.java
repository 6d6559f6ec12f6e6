// Stand-in for Minecraft's EntityNavigation (intermediary class_1408): only what the mod calls.
package net.minecraft;

/**
 * A path is only its end block; each method_6360 steers toward that block's centre until the
 * squared distance is below 1.5.
 */
public class class_1408 {
    protected final class_1308 field_6684;
    protected final class_1937 world;
    protected class_8 field_6678;
    protected double field_6668;
    private class_11 currentPath;

    public class_1408(class_1308 entity, class_1937 world) {
        this.field_6684 = entity;
        this.world = world;
        method_6336(16);
    }
    protected class_13 method_6336(int range) {
        this.field_6678 = new class_14();
        return new class_13(this.field_6678, range);
    }
    /**
     * Unlike Minecraft, no search runs and the path is never null.
     */
    public class_11 method_6348(class_2338 target, int distance) { return new class_11(target); }
    public class_11 method_6349(class_1297 entity, int distance) { return new class_11(entity.method_24515()); }
    public boolean method_6334(class_11 path, double speed) {
        this.currentPath = path;
        this.field_6668 = speed;
        return path != null;
    }
    public boolean method_6337(double x, double y, double z, double speed) { return method_6334(new class_11(class_2338.method_49637(x, y, z)), speed); }
    public boolean method_6335(class_1297 entity, double speed) { return method_6334(method_6349(entity, 1), speed); }
    public void method_6340() { currentPath = null; }
    public void method_6354(boolean canSwim) { }
    public void method_6360() {
        if (currentPath == null) return;
        class_2338 target = currentPath.method_48();
        if (field_6684.method_24515().method_10262(target) < 1.5D) {
            currentPath = null;
            return;
        }
        field_6684.method_5962().method_6239(target.method_10263() + 0.5D, target.method_10264(), target.method_10260() + 0.5D, field_6668);
    }
}
