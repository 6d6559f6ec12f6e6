// Stand-in for Minecraft's CollisionView (intermediary class_1941).
package net.minecraft;

public interface class_1941 extends class_1922 {
    default class_2784 method_8621() { return new class_2784(); }

    default boolean method_18026(class_238 box) { return method_8587(null, box); }

    /**
     * Only block shapes are tested; Minecraft's version also fails on colliding entities and, for
     * an entity, on the world border.
     */
    default boolean method_8587(class_1297 entity, class_238 box) {
        for (class_2338 pos : class_2338.method_10094((int) Math.floor(box.field_1323), (int) Math.floor(box.field_1322) - 1, (int) Math.floor(box.field_1321),
                (int) Math.floor(box.field_1320), (int) Math.floor(box.field_1325), (int) Math.floor(box.field_1324))) {
            class_265 shape = method_8320(pos).method_26194(this, pos, entity == null ? class_3726.method_16194() : class_3726.method_16195(entity));
            for (class_238 b : shape.method_1096(pos.method_10263(), pos.method_10264(), pos.method_10260()).method_1090()) {
                if (b.method_994(box)) {
                    return false;
                }
            }
        }
        return true;
    }
}
