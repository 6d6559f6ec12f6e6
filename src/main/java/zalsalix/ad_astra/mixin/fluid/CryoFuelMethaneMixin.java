/*
 * Turns a cryo-fuel block into a frozen block when methane sits in any of the five neighbouring
 * directions listed in ZALSALIX_METHANE_CHECK_DIRECTIONS. The onPlace and neighborChanged hooks
 * run the same check at their head. On a match they set TITAN_ICE in the Titan dimension and the
 * class_2246.field_10295 block elsewhere. They then fire level event 1501 at the position and
 * cancel the original handler. The original handler therefore never runs against a position that
 * no longer holds cryo fuel.
 */
package zalsalix.ad_astra.mixin.fluid;

import earth.terrarium.adastra.common.blocks.fluids.CryoFuelLiquidBlock;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.util.low_light.LowLightRegistry;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CryoFuelLiquidBlock.class)
public abstract class CryoFuelMethaneMixin {
    @Unique
    private static final class_2960 ZALSALIX_TITAN_ID = new class_2960("zalsalix", "titan");

    /**
     * Only these five directions are checked, so methane on the sixth side never causes freezing.
     */
    @Unique
    private static final class_2350[] ZALSALIX_METHANE_CHECK_DIRECTIONS = {
        class_2350.field_11036,
        class_2350.field_11043,
        class_2350.field_11035,
        class_2350.field_11034,
        class_2350.field_11039
    };

    @Inject(method = "onPlace", at = @At("HEAD"), cancellable = true)
    private void zalsalix$freezeCryoFuelOnPlace(
        class_2680 state,
        class_1937 level,
        class_2338 pos,
        class_2680 oldState,
        boolean movedByPiston,
        CallbackInfo ci
    ) {
        if (!zalsalix$shouldFreezeWithMethane(level, pos)) {
            return;
        }

        level.method_8652(pos, zalsalix$getFrozenBlock(level), 3);
        level.method_20290(1501, pos, 0);
        // Cancelling skips CryoFuelLiquidBlock's own onPlace, because the block at pos has just
        // been replaced.
        ci.cancel();
    }

    @Inject(method = "neighborChanged", at = @At("HEAD"), cancellable = true)
    private void zalsalix$freezeCryoFuelOnNeighborChange(
        class_2680 state,
        class_1937 level,
        class_2338 pos,
        class_2248 neighborBlock,
        class_2338 neighborPos,
        boolean movedByPiston,
        CallbackInfo ci
    ) {
        // Repeats the placement check, so cryo fuel already in the world freezes once methane
        // appears beside it and a neighbour update reaches it.
        if (!zalsalix$shouldFreezeWithMethane(level, pos)) {
            return;
        }

        level.method_8652(pos, zalsalix$getFrozenBlock(level), 3);
        level.method_20290(1501, pos, 0);
        ci.cancel();
    }

    @Unique
    private static boolean zalsalix$shouldFreezeWithMethane(class_1936 level, class_2338 pos) {
        // Stops at the first neighbour whose fluid state the helper reports as methane. The order
        // only changes how many lookups are made, not the result.
        for (class_2350 direction : ZALSALIX_METHANE_CHECK_DIRECTIONS) {
            if (MethaneFluidHelper.isMethane(level.method_8316(pos.method_10093(direction)))) {
                return true;
            }
        }

        return false;
    }

    @Unique
    private static class_2680 zalsalix$getFrozenBlock(class_1937 level) {
        // The Titan test alone decides which of the two block states is placed.
        return zalsalix$isTitan(level) ? AddonBlock.TITAN_ICE.method_9564() : class_2246.field_10295.method_9564();
    }

    @Unique
    private static boolean zalsalix$isTitan(class_1937 level) {
        // Matching either the registry key or the zalsalix:titan id is enough to count as Titan.
        return ((Object) level.method_27983()).equals(LowLightRegistry.TITAN)
            || level.method_27983().method_29177().equals(ZALSALIX_TITAN_ID);
    }
}
