/*
 * Makes getSunriseColor return null before its own body runs whenever the string reached through
 * the shadowed renderer's dimension ends with "_orbit". For every other dimension the original
 * method runs unchanged.
 */
package zalsalix.ad_astra.mixin.client.planet_gui;

import earth.terrarium.adastra.client.dimension.ModDimensionSpecialEffects;
import earth.terrarium.adastra.client.dimension.PlanetRenderer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ModDimensionSpecialEffects.class)
public abstract class ModDimensionSpecialEffectsOrbitSunriseMixin {
    @Shadow(remap = false)
    @Final
    private PlanetRenderer renderer;

    @Inject(method = "getSunriseColor(FF)[F", at = @At("HEAD"), cancellable = true)
    private void zalsalix$skipSunriseColorInOrbit(float timeOfDay, float partialTick, CallbackInfoReturnable<float[]> cir) {
        if (this.renderer.dimension().method_29177().method_12832().endsWith("_orbit")) {
            // Setting a return value in a cancellable HEAD injection also cancels the rest of the
            // method, so callers get null back.
            cir.setReturnValue(null);
        }
    }
}
