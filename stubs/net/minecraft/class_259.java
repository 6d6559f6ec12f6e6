// Stand-in for Minecraft's VoxelShapes (intermediary class_259): only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    public static class_265 method_1073() { return EMPTY; }
    public static class_265 method_1077() { return FULL; }
    public static class_265 method_1078(class_238 box) { return new class_265(List.of(box)); }
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) { return method_1078(new class_238(x1, y1, z1, x2, y2, z2)); }

    /**
     * Joins by listing both shapes' boxes, with overlaps and duplicates kept; the game merges them
     * into one voxel shape.
     */
    public static class_265 method_1084(class_265 a, class_265 b) {
        List<class_238> list = new ArrayList<>(a.method_1090());
        list.addAll(b.method_1090());
        return new class_265(list);
    }

    public static class_265 method_17786(class_265 first, class_265... others) {
        class_265 s = first;
        for (class_265 o : others) {
            s = method_1084(s, o);
        }
        return s;
    }
}
