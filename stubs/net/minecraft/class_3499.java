// Stand-in for Minecraft's StructureTemplate (intermediary class_3499): blocks relative to a corner.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_3499 {
    private final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    private class_2382 size = class_2382.field_11176;

    // Stand-in only: puts a block in the template.
    public void standinPut(class_2338 rel, class_2680 state) {
        blocks.put(rel, state);
        size = new class_2382(Math.max(size.method_10263(), rel.method_10263() + 1), Math.max(size.method_10264(), rel.method_10264() + 1),
                Math.max(size.method_10260(), rel.method_10260() + 1));
    }

    public class_2382 method_15160() { return size; }

    /**
     * Only rotation about the pivot is applied; Minecraft's placement also mirrors, runs
     * processors and places entities and block entities.
     */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placement, class_5819 random, int flags) {
        if (blocks.isEmpty()) {
            return false;
        }
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 rel = e.getKey().method_10059(pivot.method_10059(pos)).method_10070(placement.method_15113()).method_10081(pivot.method_10059(pos));
            world.method_8652(pos.method_10081(rel), e.getValue().method_26186(placement.method_15113()), flags);
        }
        return true;
    }
}
