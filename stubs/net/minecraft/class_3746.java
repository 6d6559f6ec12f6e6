// Stand-in for Minecraft's TestableWorld (intermediary class_3746).
package net.minecraft;

import java.util.function.Predicate;

public interface class_3746 {
    boolean method_16358(class_2338 pos, Predicate<class_2680> predicate);
    class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos);
}
