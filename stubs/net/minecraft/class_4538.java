// Stand-in for Minecraft's WorldView / LevelReader (intermediary class_4538).
package net.minecraft;

public interface class_4538 extends class_1920, class_1941 {
    int method_8624(class_2902.class_2903 heightmap, int x, int z);
    class_6880<class_1959> method_23753(class_2338 pos);
    class_2874 method_8597();
    boolean method_8608();

    default class_5455 method_30349() { return class_5455.standinShared(); }
    /**
     * Every position counts as loaded here; the real check asks whether the position's chunk is
     * loaded.
     */
    default boolean method_22340(class_2338 pos) { return true; }
    default boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }
    default boolean method_22351(class_2338 pos) { return method_8316(pos).method_15767(class_3486.field_15517); }
    default int method_22339(class_2338 pos) { return Math.max(method_8314(class_1944.field_9284, pos), method_8314(class_1944.field_9282, pos)); }

    default class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        return new class_2338(pos.method_10263(), method_8624(heightmap, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    default boolean method_22345(class_238 box) {
        for (class_2338 pos : class_2338.method_10094((int) Math.floor(box.field_1323), (int) Math.floor(box.field_1322), (int) Math.floor(box.field_1321),
                (int) Math.ceil(box.field_1320) - 1, (int) Math.ceil(box.field_1325) - 1, (int) Math.ceil(box.field_1324) - 1)) {
            if (!method_8316(pos).method_15769()) {
                return true;
            }
        }
        return false;
    }
}
