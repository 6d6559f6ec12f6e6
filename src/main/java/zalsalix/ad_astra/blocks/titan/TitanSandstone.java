/*
 * Uses the same dusty logic as TitanSand, but on a plain class_2248 with settings copied from
 * class_2246.field_9979, so it inherits nothing from class_2346. The property is registered in
 * method_9515 and defaulted to false in the constructor. method_9605 sets it from the block at
 * method_10084 at placement, and method_9559 updates it only for changes from
 * class_2350.field_11036.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_4970;

public class TitanSandstone extends class_2248 {

    public TitanSandstone() {
        super(class_4970.class_2251.method_9630(class_2246.field_9979));
        // DUSTY is available at this point because method_9515 has already run while the parent
        // built the state container.
        this.method_9590(this.field_10647.method_11664().method_11657(TitanDustyBlockHelper.DUSTY, false));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = super.method_9605(context);
        // A refused placement (null) is returned as is instead of being dereferenced.
        if (state == null) {
            return null;
        }
        // Only an exact AddonBlock.THOLIN_DUST state at method_10084 makes the new block dusty;
        // any other block there leaves it false.
        class_2680 stateAbove = context.method_8045().method_8320(context.method_8037().method_10084());
        return state.method_11657(TitanDustyBlockHelper.DUSTY, TitanDustyBlockHelper.hasDustAbove(stateAbove));
    }

    @Override
    public class_2680 method_9559(class_2680 state,
                                  class_2350 direction,
                                  class_2680 neighborState,
                                  class_1936 level,
                                  class_2338 pos,
                                  class_2338 neighborPos) {
        // The parent's result comes first, and the flag is set on that result.
        class_2680 updatedState = super.method_9559(state, direction, neighborState, level, pos, neighborPos);
        // Neighbour changes in any other direction never touch the flag.
        if (direction == class_2350.field_11036) {
            return updatedState.method_11657(
                    TitanDustyBlockHelper.DUSTY,
                    TitanDustyBlockHelper.hasDustAbove(neighborState)
            );
        }
        return updatedState;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // DUSTY must be added here, or the constructor and placement code could not set it.
        super.method_9515(builder);
        builder.method_11667(TitanDustyBlockHelper.DUSTY);
    }
}
