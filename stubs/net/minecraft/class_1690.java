// Stand-in for Minecraft's BoatEntity (intermediary class_1690): only what the mod calls.
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1299<? extends class_1690> type, class_1937 world) { super(type, world); }
    public void method_5773() {
        method_7552();
        super.method_5773();
    }
    // In water when checkInWater says so, else on land or in the air (the underwater check is left out).
    private class_1690.class_1691 method_7552() { return method_7545() ? class_1691.field_7718 : method_24828() ? class_1691.field_7719 : class_1691.field_7720; }
    // In water when a water cell at the box's bottom layer has its surface above the box's bottom.
    private boolean method_7545() {
        class_238 box = method_5829();
        boolean inWater = false;
        for (class_2338 pos : class_2338.method_10094(class_3532.method_15357(box.field_1323), class_3532.method_15357(box.field_1322), class_3532.method_15357(box.field_1321),
                class_3532.method_15384(box.field_1320) - 1, class_3532.method_15384(box.field_1322 + 0.001D) - 1, class_3532.method_15384(box.field_1324) - 1)) {
            class_3610 fluid = method_37908().method_8316(pos);
            if (fluid.method_15767(class_3486.field_15517)) inWater |= box.field_1322 < pos.method_10264() + fluid.method_15763(method_37908(), pos);
        }
        return inWater;
    }
    public enum class_1691 {
        field_7718, field_7719, field_7720;
    }
}
