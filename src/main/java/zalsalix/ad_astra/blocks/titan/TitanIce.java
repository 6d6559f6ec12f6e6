/*
 * Block on class_2431 with settings copied from class_2246.field_10295, method_9629 given 1.5F and
 * 0.5F, and method_22488 applied. Four methods are overridden. method_9522 returns true for any
 * neighbour that is this same block and defers to the parent for every other neighbour. The other
 * three return fixed values whatever their arguments: class_259.method_1073() from method_26159,
 * 1.0F from method_9575, and true from method_9579.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2431;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class TitanIce extends class_2431 {

    public TitanIce() {
        super(class_4970.class_2251.method_9630(class_2246.field_10295)
                .method_9629(1.5F, 0.5F)
                .method_22488()
        );
    }

    @Override
    public boolean method_9522(class_2680 state,
                               class_2680 adjacentState,
                               class_2350 side) {
        return adjacentState.method_27852(this) || super.method_9522(state, adjacentState, side);
    }

    @Override
    public class_265 method_26159(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    public float method_9575(class_2680 state, class_1922 level, class_2338 pos) {
        return 1.0F;
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return true;
    }
}
