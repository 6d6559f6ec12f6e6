/*
 * Lets a bucket whose content fluid is class_3612.field_15906 take one unit from a liqxene block
 * that has a stored amount. The hook runs before the vanilla use logic, and any failed guard
 * returns, leaving vanilla behavior in place. On the server the pickup goes through
 * LiqxeneFluidHelper.pickupBucketUnit and the filled stack is handed back. The client answers
 * without performing the pickup.
 */
package zalsalix.ad_astra.mixin.fluid.liqxene;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5328;
import net.minecraft.class_5712;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1755.class)
public abstract class BucketItemLiqxeneMixin extends class_1792 {

    @Shadow
    @Final
    private class_3611 field_7905;

    public BucketItemLiqxeneMixin(class_1792.class_1793 properties) {
        super(properties);
    }

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void zalsalix$pickupLiqxene(
            class_1937 level,
            class_1657 player,
            class_1268 hand,
            CallbackInfoReturnable<class_1271<class_1799>> cir
    ) {
        // A bucket holding any other fluid is left entirely to vanilla.
        if (field_7905 != class_3612.field_15906) {
            return;
        }

        class_1799 stack = player.method_5998(hand);
        class_3965 hitResult = class_1755.method_7872(level, player, class_3959.class_242.field_1347);
        if (hitResult.method_17783() != class_239.class_240.field_1332) {
            return;
        }

        class_2338 pos = hitResult.method_17777();
        class_2350 direction = hitResult.method_17780();
        // Both permission checks must pass: one on the hit block, and one on the neighboring
        // position on the hit face with the held stack.
        if (!level.method_8505(player, pos) || !player.method_7343(pos.method_10093(direction), direction, stack)) {
            return;
        }

        class_3610 fluidState = level.method_8316(pos);
        // A liqxene block with no stored amount is not a pickup target and goes to vanilla.
        if (!LiqxeneFluidHelper.isLiqxene(fluidState) || LiqxeneFluidHelper.getStoredAmount(fluidState) <= 0) {
            return;
        }

        if (!level.field_9236) {
            class_1799 filledResult = LiqxeneFluidHelper.pickupBucketUnit(level, pos);
            // An empty result means nothing was taken. Use still ends here with the untouched
            // stack, so vanilla does not attempt its own pickup.
            if (filledResult.method_7960()) {
                cir.setReturnValue(class_1271.method_22431(stack));
                return;
            }

            // The sound, the game event and this item's use statistic happen only after a
            // successful pickup.
            level.method_8396(null, pos, class_3417.field_15126, class_3419.field_15245, 1.0F, 1.0F);
            level.method_33596(player, class_5712.field_28167, pos);
            player.method_7259(class_3468.field_15372.method_14956(this));
            // method_30012 combines the held stack, the player and the filled bucket into the
            // stack returned to the hand.
            class_1799 transformed = class_5328.method_30012(stack, player, filledResult);
            cir.setReturnValue(class_1271.method_29237(transformed, false));
        } else {
            // The client skips the pickup call and returns the unchanged stack with the flag set
            // to true.
            cir.setReturnValue(class_1271.method_29237(stack, true));
        }
    }
}
