/*
 * Lets certain fluids form new source blocks on Titan, much like infinite water. At the head of
 * getNewLiquid, it acts only when the level is Titan and the fluid is a class_3621 or methane. It
 * then counts neighbours holding a source of the same fluid. With two or more, plus a solid floor
 * or a same-fluid source below, it returns the fluid's source state and cancels the vanilla
 * calculation. Any failed check returns without a value, leaving vanilla rules in charge.
 */
package zalsalix.ad_astra.mixin.titan;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;
import zalsalix.ad_astra.util.low_light.LowLightRegistry;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_3621;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3609.class)
public abstract class FlowingFluidTitanSourceMixin {
    /**
     * Same location fallback as the ice mixin, so both Titan tests agree on which levels count.
     */
    private static final class_2960 ZALSALIX_TITAN_ID = new class_2960("zalsalix", "titan");

    @Inject(method = "getNewLiquid", at = @At("HEAD"), cancellable = true)
    private void zalsalix$allowTitanFluidSources(class_1937 level, class_2338 pos, class_2680 state,
                                            CallbackInfoReturnable<class_3610> cir) {
        class_3609 self = (class_3609) (Object) this;

        if (!zalsalix$isTitan(level) || !zalsalix$isTitanSourceFluid(self)) {
            return;
        }

        int sourceNeighbors = 0;
        // Counts over the directions in class_2353.field_11062; method_15780 limits the count to
        // the same fluid, so two methane sources add 2 while a water source adds 0.
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_3610 neighborFluid = level.method_8316(pos.method_10093(direction));
            if (self.method_15780(neighborFluid.method_15772()) && neighborFluid.method_15771()) {
                sourceNeighbors++;
            }
        }

        // With fewer than two source neighbours the vanilla result stands, so a single source
        // never spreads into a new one.
        if (sourceNeighbors < 2) {
            return;
        }

        class_2680 belowState = level.method_8320(pos.method_10074());
        class_3610 belowFluid = belowState.method_26227();
        // Either a block below for which method_51367 holds, or a same-fluid source below,
        // qualifies; two methane sources beside an air gap over more methane source therefore fill
        // the gap.
        boolean hasValidFloor = belowState.method_51367()
                || (self.method_15780(belowFluid.method_15772()) && belowFluid.method_15771());

        if (!hasValidFloor) {
            return;
        }

        // On Titan, a spot between two source blocks above a solid floor or source becomes a new source.
        cir.setReturnValue(self.method_15729(false));
    }

    private static boolean zalsalix$isTitan(class_1937 level) {
        return level.method_27983().equals(LowLightRegistry.TITAN)
                || level.method_27983().method_29177().equals(ZALSALIX_TITAN_ID);
    }

    /**
     * Only class_3621 fluids and methane qualify; every other flowing fluid on Titan keeps vanilla
     * behaviour.
     */
    private static boolean zalsalix$isTitanSourceFluid(class_3609 fluid) {
        return fluid instanceof class_3621
                || MethaneFluidHelper.isMethane(fluid.method_15785());
    }
}
