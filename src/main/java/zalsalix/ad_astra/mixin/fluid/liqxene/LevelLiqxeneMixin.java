/*
 * Before any block change in a server level, hands the liqxene stored at that position to
 * LiqxeneFluidHelper.redistributeFromReplacedLiqxene when the incoming state holds no liqxene.
 */
package zalsalix.ad_astra.mixin.fluid.liqxene;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public abstract class LevelLiqxeneMixin {

    @Inject(method = "setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;II)Z", at = @At("HEAD"))
    private void zalsalix$redistributeLiqxeneBeforeReplacement(
            class_2338 pos,
            class_2680 newState,
            int flags,
            int recursionLeft,
            CallbackInfoReturnable<Boolean> cir
    ) {
        class_1937 level = (class_1937) (Object) this;
        // Client levels are skipped. So are writes made while the helper reports an internal
        // update, so the helper's own block changes are not redistributed again.
        if (!(level instanceof class_3218 serverLevel) || LiqxeneFluidHelper.isInternalUpdate()) {
            return;
        }

        // Running at HEAD means the old block is still in place and its stored amount can be read.
        // Replacing liqxene with liqxene does not redistribute.
        if (LiqxeneFluidHelper.getStoredAmount(level, pos) > 0 && !LiqxeneFluidHelper.isLiqxene(newState.method_26227())) {
            LiqxeneFluidHelper.redistributeFromReplacedLiqxene(serverLevel, pos);
        }
    }
}
