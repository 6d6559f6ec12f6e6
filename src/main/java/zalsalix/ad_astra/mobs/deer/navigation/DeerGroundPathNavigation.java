/*
 * Ground navigation that builds its path finder around a fresh DeerWalkNodeEvaluator each time one
 * is created, calling method_15(true) on it first, so every deer path search uses that evaluator's
 * node-type rules.
 */
package zalsalix.ad_astra.mobs.deer.navigation;

import net.minecraft.class_13;
import net.minecraft.class_1308;
import net.minecraft.class_1409;
import net.minecraft.class_1937;

public class DeerGroundPathNavigation extends class_1409 {
    public DeerGroundPathNavigation(class_1308 mob, class_1937 level) {
        super(mob, level);
    }

    @Override
    protected class_13 method_6336(int maxVisitedNodes) {
        this.field_6678 = new DeerWalkNodeEvaluator();
        this.field_6678.method_15(true);
        return new class_13(this.field_6678, maxVisitedNodes);
    }
}
