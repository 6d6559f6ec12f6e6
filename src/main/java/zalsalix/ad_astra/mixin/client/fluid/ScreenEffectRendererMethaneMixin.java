/*
 * Cancels the water overlay normally drawn over the screen whenever MethaneCameraHelper reports
 * the client's main camera is in methane. Otherwise the vanilla overlay renders.
 */
package zalsalix.ad_astra.mixin.client.fluid;

import zalsalix.ad_astra.client.fluid.MethaneCameraHelper;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4603.class)
public abstract class ScreenEffectRendererMethaneMixin {

    @Inject(method = "renderWater", at = @At("HEAD"), cancellable = true)
    private static void zalsalix$skipMethaneWaterOverlay(class_310 mc, class_4587 poseStack, CallbackInfo ci) {
        // This static hook receives the client instance but no camera, so it uses the helper
        // variant that looks at the main camera.
        if (!MethaneCameraHelper.isMainCameraInMethane(mc)) {
            return;
        }

        ci.cancel();
    }
}
