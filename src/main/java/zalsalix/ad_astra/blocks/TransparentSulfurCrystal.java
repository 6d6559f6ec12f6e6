/*
 * Declares a class_2465 with class_2246.field_27159 settings, light level 3 and method_22488
 * applied. It overrides four state queries: a neighbour check that answers true against itself, a
 * shape query that returns class_259.method_1073(), a float query fixed at 1.0F and a boolean
 * query fixed at true.
 */
package zalsalix.ad_astra.blocks;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class TransparentSulfurCrystal extends class_2465 {

    public TransparentSulfurCrystal() {
        super(class_4970.class_2251.method_9630(class_2246.field_27159)
                .method_9631(s -> 3)
                .method_22488());
    }

    @Override
    public boolean method_9522(class_2680 state, class_2680 adjacentState, class_2350 side) {
        // Only a neighbour of this same block answers true at once; any other neighbour still gets
        // the superclass answer.
        return adjacentState.method_27852(this) || super.method_9522(state, adjacentState, side);
    }

    @Override
    public class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        return class_259.method_1073();
    }

    @Override
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 1.0F;
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }
}
