/*
 * Walk node evaluator that takes the parent's node type for a position and reports two types,
 * field_33534 and field_36432, as field_12, passing every other type through unchanged.
 */
package zalsalix.ad_astra.mobs.deer.navigation;

import net.minecraft.class_14;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_7;

public class DeerWalkNodeEvaluator extends class_14 {
    @Override
    protected class_7 method_61(class_1922 level, class_2338 pos, class_7 type) {
        class_7 resolved = super.method_61(level, pos, type);
        if (resolved == class_7.field_33534 || resolved == class_7.field_36432) {
            return class_7.field_12;
        }
        return resolved;
    }
}
