/*
 * Makes the camera report water as its submersion type whenever MethaneCameraHelper says the
 * camera is inside methane, so the game's water handling for the camera applies there. Otherwise
 * the vanilla result is computed.
 */
package zalsalix.ad_astra.mixin.client.fluid;

import zalsalix.ad_astra.client.fluid.MethaneCameraHelper;

import net.minecraft.class_4184;
import net.minecraft.class_5636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4184.class)
public abstract class CameraMethaneMixin {

    @Inject(method = "getFluidInCamera", at = @At("HEAD"), cancellable = true)
    private void zalsalix$useMethaneWaterFog(CallbackInfoReturnable<class_5636> cir) {
        class_4184 camera = (class_4184) (Object) this;

        if (!MethaneCameraHelper.isCameraInMethane(camera)) {
            return;
        }

        // Returning early with this value skips the vanilla fluid lookup for the camera entirely.
        cir.setReturnValue(class_5636.field_27886);
    }
}
