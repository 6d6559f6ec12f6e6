/*
 * Falling block on class_2346 that adds the dusty flag from TitanDustyBlockHelper to its states.
 * method_9515 registers the property, and the constructor defaults it to false. method_9605 sets
 * it at placement from the block at method_10084 of the placement position. method_9559 refreshes
 * it whenever an update arrives from class_2350.field_11036, so the flag follows whether
 * AddonBlock.THOLIN_DUST sits there.
 */
package zalsalix.ad_astra.blocks.titan;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_4970;

public class TitanSand extends class_2346 {

    public TitanSand() {
        super(class_4970.class_2251.method_9630(class_2246.field_10102));
        // DUSTY can be used here because method_9515 has already built the state container with
        // it; the explicit false gives placements and fresh states a defined value.
        this.method_9590(this.field_10647.method_11664().method_11657(TitanDustyBlockHelper.DUSTY, false));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = super.method_9605(context);
        // A null from the parent means placement is refused, so it is passed on instead of being
        // written to.
        if (state == null) {
            return null;
        }
        // For example, placing the block under AddonBlock.THOLIN_DUST yields dusty=true, and
        // placing it under anything else, air included, yields false.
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
        // The parent update runs first, so the flag is written onto its result rather than onto
        // the old state.
        class_2680 updatedState = super.method_9559(state, direction, neighborState, level, pos, neighborPos);
        // Updates from any other direction leave the flag exactly as it was last set.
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
        // Calling super keeps the parent's properties; without adding DUSTY, every call that sets
        // it would fail.
        super.method_9515(builder);
        builder.method_11667(TitanDustyBlockHelper.DUSTY);
    }
}
