// Stand-in for Minecraft's BlockView (intermediary class_1922): block, fluid and block-entity reads, and ray casts.
package net.minecraft;

public interface class_1922 extends class_5539 {
    class_2680 method_8320(class_2338 pos);
    class_3610 method_8316(class_2338 pos);
    class_2586 method_8321(class_2338 pos);

    // Steps through the blocks on the segment and tests their shapes (and fluids, as the context asks).
    default class_3965 method_17742(class_3959 context) {
        class_243 a = context.method_17750(), b = context.method_17747();
        class_243 d = b.method_1020(a);
        double len = d.method_1033();
        class_2338 last = null;
        // Samples about eight points per block length instead of Minecraft's walk through every
        // crossed block, so a block clipped only at a corner can be missed.
        int steps = (int) Math.ceil(len * 8) + 1;
        for (int i = 0; i <= steps; i++) {
            class_243 p = a.method_1019(d.method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            class_3965 hit = hitIn(context.method_17748(method_8320(pos), this, pos), pos, a, b);
            class_3965 fluidHit = hitIn(context.method_17749(method_8316(pos), this, pos), pos, a, b);
            if (hit == null || fluidHit != null && a.method_1025(fluidHit.method_17784()) < a.method_1025(hit.method_17784())) {
                hit = fluidHit;
            }
            if (hit != null) {
                return hit;
            }
        }
        class_243 e = a.method_1020(b);
        return class_3965.method_17778(b, class_2350.method_10142(e.field_1352, e.field_1351, e.field_1350), class_2338.method_49637(b.field_1352, b.field_1351, b.field_1350));
    }

    private static class_3965 hitIn(class_265 shape, class_2338 pos, class_243 a, class_243 b) {
        class_3965 best = null;
        for (class_238 box : shape.method_1096(pos.method_10263(), pos.method_10264(), pos.method_10260()).method_1090()) {
            java.util.Optional<class_243> p = box.method_992(a, b);
            if (p.isPresent() && (best == null || a.method_1025(p.get()) < a.method_1025(best.method_17784()))) {
                class_243 c = p.get();
                // The face is guessed from the hit point, top and bottom first, so an edge hit
                // reports up or down.
                class_2350 side = c.field_1351 >= box.field_1325 - 1.0E-7 ? class_2350.field_11036 : c.field_1351 <= box.field_1322 + 1.0E-7 ? class_2350.field_11033
                        : c.field_1352 <= box.field_1323 + 1.0E-7 ? class_2350.field_11039 : c.field_1352 >= box.field_1320 - 1.0E-7 ? class_2350.field_11034
                        : c.field_1350 <= box.field_1321 + 1.0E-7 ? class_2350.field_11043 : class_2350.field_11035;
                best = new class_3965(c, side, pos, false);
            }
        }
        return best;
    }
}
