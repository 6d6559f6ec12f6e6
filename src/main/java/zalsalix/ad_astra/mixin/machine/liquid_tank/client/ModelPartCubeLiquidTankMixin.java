/*
 * Drops individual model cubes from rendering when LiquidTankArmorRenderHelper.shouldSkipBackCube
 * selects them. The check runs at the head of each cube's compile, so a skipped cube emits no
 * vertices to the buffer. Other cubes of the same part are unaffected.
 */
package zalsalix.ad_astra.mixin.machine.liquid_tank.client;

import zalsalix.ad_astra.machine.liquid_tank.client.LiquidTankArmorRenderHelper;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_630.class_628.class)
public abstract class ModelPartCubeLiquidTankMixin {
    @Inject(method = "compile", at = @At("HEAD"), cancellable = true)
    private void zalsalix$skipLiquidTankBackCube(class_4587.class_4665 pose, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, CallbackInfo info) {
        // The cube passes itself; all selection logic, and any state it depends on, lives in the
        // helper.
        if (LiquidTankArmorRenderHelper.shouldSkipBackCube((class_630.class_628) (Object) this)) {
            info.cancel();
        }
    }
}
