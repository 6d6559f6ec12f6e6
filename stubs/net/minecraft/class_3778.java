// Stand-in for Minecraft's StructurePoolBasedGenerator (intermediary class_3778): templates are not loaded, so a bound start pool
// gives a start at pos (its Y taken relative to the heightmap when projected) with no pieces.
package net.minecraft;

import java.util.Optional;

public class class_3778 {
    public static Optional<class_3195.class_7150> method_30419(class_3195.class_7149 context, class_6880<class_3785> startPool, Optional<class_2960> id,
            int size, class_2338 pos, boolean useExpansionHack, Optional<class_2902.class_2903> projectStartToHeightmap, int maxDistanceFromCenter) {
        if (startPool == null || !startPool.method_40227()) {
            return Optional.empty();
        }
        int y = pos.method_10264();
        if (projectStartToHeightmap.isPresent()) {
            y += context.comp_562().method_20402(pos.method_10263(), pos.method_10260(), projectStartToHeightmap.get(), context.comp_569(), context.comp_564());
        }
        return Optional.of(new class_3195.class_7150(new class_2338(pos.method_10263(), y, pos.method_10260()),
                com.mojang.datafixers.util.Either.left(collector -> { })));
    }
}
