/*
 * Bucket item that places Liqxene through LiqxeneFluidHelper instead of through the inherited
 * placement. On use it traces a hit, picks either the hit block or its neighbour on the hit face,
 * and checks permissions and canPlaceBucketUnit. On the server, placeBucketUnit then places the
 * unit. On success the stat is recorded and the held stack is exchanged for a
 * class_1802.field_8550 stack.
 */
package zalsalix.ad_astra.fluid.liqxene;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_3610;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5328;

/**
 * Bucket-style item for Liqxene.
 */
public class LiqxeneBucketItem extends class_1755 {
    public LiqxeneBucketItem() {
        // The bucket takes LiqxeneFluid.SOURCE at construction, so LiqxeneFluid.register must have
        // run first; otherwise null is passed.
        super(LiqxeneFluid.SOURCE, new class_1792.class_1793().method_7889(1).method_7896(class_1802.field_8550));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_3965 hitResult = method_7872(level, player, class_3959.class_242.field_1347);

        if (hitResult.method_17783() != class_239.class_240.field_1332) {
            return class_1271.method_22430(stack);
        }

        class_2338 hitPos = hitResult.method_17777();
        class_2350 hitDirection = hitResult.method_17780();
        class_2680 hitState = level.method_8320(hitPos);
        class_3610 hitFluid = level.method_8316(hitPos);
        // A Liqxene cell holding 5 of MAX_AMOUNT 8 is topped up in place. A cell holding 8 sends
        // the unit to the neighbour on the hit face instead.
        class_2338 placePos = canPlaceInto(hitState, hitFluid) ? hitPos : hitPos.method_10093(hitDirection);

        // Modification rights are checked at the hit position, but placement rights at the chosen
        // position.
        if (!level.method_8505(player, hitPos) || !player.method_7343(placePos, hitDirection, stack)) {
            return class_1271.method_22431(stack);
        }

        if (!LiqxeneFluidHelper.canPlaceBucketUnit(level, placePos)) {
            return class_1271.method_22431(stack);
        }

        // Only the server casts level to class_3218 and places the unit. The client skips straight
        // to the shared tail, so both sides end with the same success result.
        if (!level.field_9236) {
            if (!LiqxeneFluidHelper.placeBucketUnit((class_3218) level, placePos)) {
                return class_1271.method_22431(stack);
            }

            method_7727(player, level, placePos);
            if (player instanceof class_3222 serverPlayer) {
                class_174.field_1191.method_23889(serverPlayer, placePos, stack);
            }
        }

        player.method_7259(class_3468.field_15372.method_14956(this));
        class_1799 result = class_5328.method_30012(stack, player, new class_1799(class_1802.field_8550));
        return class_1271.method_29237(result, level.field_9236);
    }

    /**
     * True for Liqxene below MAX_AMOUNT, or for a position with no fluid whose state passes
     * method_26215 or method_45474.
     */
    private static boolean canPlaceInto(class_2680 state, class_3610 fluidState) {
        return (LiqxeneFluidHelper.isLiqxene(fluidState) && LiqxeneFluidHelper.getStoredAmount(fluidState) < LiqxeneFluid.MAX_AMOUNT)
                || (fluidState.method_15769() && (state.method_26215() || state.method_45474()));
    }
}
