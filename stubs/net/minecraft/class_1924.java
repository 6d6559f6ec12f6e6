// Stand-in for Minecraft's EntityView (intermediary class_1924).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public interface class_1924 {
    List<? extends class_1657> method_18456();

    // Stand-in only: every entity.
    Iterable<class_1297> standinEntities();

    default <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : standinEntities()) {
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) {
                out.add(type.cast(e));
            }
        }
        return out;
    }

    default <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> !e.method_7325()); }

    /**
     * ignoreCreative is ignored and spectators count here; Minecraft skips spectators, and
     * creative players too when the flag is set.
     */
    default class_1657 method_18460(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            double d = p.method_5649(x, y, z);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && d < bestDist) {
                bestDist = d;
                best = p;
            }
        }
        return best;
    }

    default boolean method_18458(double x, double y, double z, double range) { return method_18460(x, y, z, range, false) != null; }

    default class_1657 method_18462(class_4051 predicate, class_1309 entity) {
        // Drops the predicate; Minecraft tests each player with it.
        return method_18460(entity.method_23317(), entity.method_23318(), entity.method_23321(), -1.0, false);
    }
}
