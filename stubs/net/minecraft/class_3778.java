// Stand-in for Minecraft's StructurePoolBasedGenerator (intermediary class_3778): templates are not loaded, so nothing is placed.
package net.minecraft;

import java.util.Optional;

public class class_3778 {
    public static Optional<class_3195.class_7150> method_30419(class_3195.class_7149 context, class_6880<class_3785> startPool, Optional<class_2960> id,
            int size, class_2338 pos, boolean useExpansionHack, Optional<class_2902.class_2903> projectStartToHeightmap, int maxDistanceFromCenter) {
        return Optional.empty();
    }
}
