/*
 * Whenever LiqxeneCameraHelper.isMainCameraInLiqxene reports the main camera inside liqxene, this
 * cancels the renderWater overlay of class_4603 at its head; otherwise the overlay runs as usual.
 */
package zalsalix.ad_astra.mixin.fluid.liqxene;

import zalsalix.ad_astra.client.fluid.LiqxeneCameraHelper;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4603.class)
public abstract class ScreenEffectRendererLiqxeneMixin {

    @Inject(method = "renderWater", at = @At("HEAD"), cancellable = true)
    private static void zalsalix$skipLiqxeneWaterOverlay(class_310 minecraft, class_4587 poseStack, CallbackInfo ci) {
        if (LiqxeneCameraHelper.isMainCameraInLiqxene(minecraft)) {
            ci.cancel();
        }
    }
}
