/*
 * Stops players who wear a liquid tank from entering elytra flight. Both the attempt check and the
 * state change are blocked. tryToStartFallFlying reports failure. startFallFlying itself is
 * cancelled, so code that calls it directly, without the check, still cannot set the flying flag.
 */
package zalsalix.ad_astra.mixin.machine.liquid_tank;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankManager;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerLiquidTankFlightMixin {
    @Inject(method = "tryToStartFallFlying", at = @At("HEAD"), cancellable = true)
    private void zalsalix$blockElytraStart(CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;
        if (LiquidTankManager.isWearing(player)) {
            // Returning false also skips the original checks and any side effects they would have.
            cir.setReturnValue(false);
        }
    }

    /**
     * This second guard covers callers that bypass tryToStartFallFlying.
     */
    @Inject(method = "startFallFlying", at = @At("HEAD"), cancellable = true)
    private void zalsalix$blockFallFlyingFlag(CallbackInfo info) {
        class_1657 player = (class_1657) (Object) this;
        if (LiquidTankManager.isWearing(player)) {
            info.cancel();
        }
    }
}
