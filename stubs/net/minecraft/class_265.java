// Stand-in for Minecraft's VoxelShape (intermediary class_265): a list of boxes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_265 {
    private final List<class_238> boxes;

    public class_265(List<class_238> boxes) { this.boxes = boxes; }

    public boolean method_1110() { return boxes.isEmpty(); }
    /**
     * Gives the boxes as stored, overlaps included; the game gives boxes rebuilt from its voxel
     * grid.
     */
    public List<class_238> method_1090() { return new ArrayList<>(boxes); }

    // Highest coordinate along the axis among boxes covering the point given by the two other coordinates.
    public double method_1102(class_2350.class_2351 axis, double a, double b) {
        double best = Double.NEGATIVE_INFINITY;
        for (class_238 box : boxes) {
            double[] mn = {box.field_1323, box.field_1322, box.field_1321};
            double[] mx = {box.field_1320, box.field_1325, box.field_1324};
            int i = axis.ordinal(), j = (i + 1) % 3, k = (i + 2) % 3;
            double u = j < k ? a : b, v = j < k ? b : a;
            int lo = Math.min(j, k), hi = Math.max(j, k);
            if (u >= mn[lo] && u <= mx[lo] && v >= mn[hi] && v <= mx[hi]) {
                best = Math.max(best, mx[i]);
            }
        }
        return best;
    }

    public class_238 method_1107() {
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        class_238 b = boxes.get(0);
        for (class_238 o : boxes) {
            b = b.method_991(o);
        }
        return b;
    }

    public class_265 method_1096(double x, double y, double z) {
        List<class_238> list = new ArrayList<>();
        for (class_238 b : boxes) {
            list.add(b.method_989(x, y, z));
        }
        return new class_265(list);
    }
}
