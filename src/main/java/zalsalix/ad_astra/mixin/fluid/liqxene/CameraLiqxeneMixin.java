/*
 * Whenever LiqxeneCameraHelper.isCameraInLiqxene reports the camera in liqxene, the camera's fluid
 * is reported as class_5636.field_27886, replacing the vanilla result. Otherwise the original
 * method runs.
 */
package zalsalix.ad_astra.mixin.fluid.liqxene;

import zalsalix.ad_astra.client.fluid.LiqxeneCameraHelper;

import net.minecraft.class_4184;
import net.minecraft.class_5636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4184.class)
public abstract class CameraLiqxeneMixin {

    @Inject(method = "getFluidInCamera", at = @At("HEAD"), cancellable = true)
    private void zalsalix$useLiqxeneWaterFog(CallbackInfoReturnable<class_5636> cir) {
        if (LiqxeneCameraHelper.isCameraInLiqxene((class_4184) (Object) this)) {
            cir.setReturnValue(class_5636.field_27886);
        }
    }
}
