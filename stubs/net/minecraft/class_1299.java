// Stand-in for Minecraft's EntityType (intermediary class_1299): only what the mod calls.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<?> field_6097 = new class_1299<>(null, class_1311.field_17715, 0.6F, 1.8F, false, "player");
    /**
     * Minecraft's boat is 1.375 wide and 0.5625 tall, so boxes from this 1.4 by 1.4 type are
     * larger.
     */
    public static final class_1299<?> field_6131 = new class_1299<>(null, class_1311.field_17715, 1.4F, 1.4F, false, "boat");
    private final class_1299.class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width;
    private final float height;
    private final boolean fireImmune;
    private final String name;

    public class_1299(class_1299.class_4049<T> factory, class_1311 spawnGroup, float width, float height, boolean fireImmune, String name) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.name = name;
    }

    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }
    public static class_2960 method_5890(class_1299<?> type) { return class_7923.field_41177.method_10221(type); }
    public float method_17685() { return width; }
    public float method_17686() { return height; }
    public String method_5882() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "entity." + name : "entity." + id.method_12836() + "." + id.method_12832();
    }
    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }
    public class_238 method_17683(double x, double y, double z) {
        float half = width / 2.0F;
        return new class_238(x - half, y, z - half, x + half, y + height, z + half);
    }
    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;

        private class_1300(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1299.class_1300<>(factory, spawnGroup);
        }
        public class_1299.class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }
        public class_1299.class_1300<T> method_19947() { this.fireImmune = true; return this; }
        /**
         * The range is dropped here; Minecraft keeps it as the type's tracking range.
         */
        public class_1299.class_1300<T> method_27299(int range) { return this; }
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, spawnGroup, width, height, fireImmune, id); }
    }
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
