/*
 * Turns a still source block of the fluid class_3612.field_15908 into the default state of
 * class_2246.field_10540 when a methane fluid sits beside it or above it. Three handlers of
 * class_2404 (onPlace, neighborChanged and updateShape) run the same neighbor test,
 * zalsalix$shouldTurnIntoObsidian, at their start. The first two place the new block themselves,
 * play level event 1501 and cancel the original handler. updateShape instead hands the new state
 * back as its return value, and its caller stores it.
 */
package zalsalix.ad_astra.mixin.fluid;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3612;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2404.class)
public abstract class LavaSourceMethaneMixin {

    /**
     * Five directions are checked around the source. field_11033, the downward direction, is not
     * among them, so methane directly below never triggers the change.
     */
    @Unique
    private static final class_2350[] ZALSALIX_METHANE_CHECK_DIRECTIONS = new class_2350[] {
            class_2350.field_11036,
            class_2350.field_11043,
            class_2350.field_11035,
            class_2350.field_11034,
            class_2350.field_11039
    };

    @Inject(method = "onPlace", at = @At("HEAD"), cancellable = true)
    private void zalsalix$turnSourceLavaIntoObsidian(
            class_2680 state,
            class_1937 level,
            class_2338 pos,
            class_2680 oldState,
            boolean movedByPiston,
            CallbackInfo ci
    ) {
        if (!zalsalix$shouldTurnIntoObsidian(level, pos, state)) {
            return;
        }

        // Flag 3 both notifies neighbors and sends the change to clients. Cancelling afterwards
        // keeps the original onPlace logic from running on a block that is no longer fluid.
        level.method_8652(pos, class_2246.field_10540.method_9564(), 3);
        // Level event 1501 plays the lava fizz effect
        level.method_20290(1501, pos, 0);
        ci.cancel();
    }

    @Inject(method = "neighborChanged", at = @At("HEAD"), cancellable = true)
    private void zalsalix$reactToMethaneNeighbor(
            class_2680 state,
            class_1937 level,
            class_2338 pos,
            class_2248 neighborBlock,
            class_2338 neighborPos,
            boolean movedByPiston,
            CallbackInfo ci
    ) {
        if (!zalsalix$shouldTurnIntoObsidian(level, pos, state)) {
            return;
        }

        // This repeats the onPlace replacement because methane can arrive next to a source that
        // was placed earlier.
        level.method_8652(pos, class_2246.field_10540.method_9564(), 3);
        level.method_20290(1501, pos, 0);
        ci.cancel();
    }

    @Inject(method = "updateShape", at = @At("HEAD"), cancellable = true)
    private void zalsalix$reactToMethaneShapeUpdate(
            class_2680 state,
            class_2350 direction,
            class_2680 neighborState,
            class_1936 level,
            class_2338 pos,
            class_2338 neighborPos,
            CallbackInfoReturnable<class_2680> cir
    ) {
        if (!zalsalix$shouldTurnIntoObsidian(level, pos, state)) {
            return;
        }

        // There is no setBlock call here because the caller stores the returned state.
        // setReturnValue also cancels the rest of the original method.
        level.method_20290(1501, pos, 0);
        cir.setReturnValue(class_2246.field_10540.method_9564());
    }

    @Unique
    private static boolean zalsalix$shouldTurnIntoObsidian(class_1936 level, class_2338 pos, class_2680 state) {
        class_3610 fluidState = state.method_26227();
        // Flowing fluid and any other fluid return false, so only source blocks of this one fluid
        // are converted.
        if (!fluidState.method_39360(class_3612.field_15908) || !fluidState.method_15771()) {
            return false;
        }

        // The loop stops at the first direction whose neighboring fluid state is methane; methane
        // to the north alone is enough.
        for (class_2350 direction : ZALSALIX_METHANE_CHECK_DIRECTIONS) {
            if (MethaneFluidHelper.isMethane(level.method_8316(pos.method_10093(direction)))) {
                return true;
            }
        }

        return false;
    }
}
