/*
 * On Titan levels, class_1937's rain and thunder levels are replaced by values TitanWeatherHelper
 * derives from the weather mode TitanWeatherSync holds; other levels, and Titan levels with no
 * mode, keep the vanilla result.
 */
package zalsalix.ad_astra.mixin.titan;

import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherHelper;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherMode;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherSync;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public abstract class LevelTitanWeatherStateMixin {

    @Inject(method = "getRainLevel", at = @At("HEAD"), cancellable = true)
    private void zalsalix$useSyncedTitanRainLevel(float delta, CallbackInfoReturnable<Float> cir) {
        // The delta argument is ignored, so on Titan the result depends only on the current mode.
        TitanWeatherMode mode = zalsalix$getTitanClientWeatherMode();
        if (mode != null) {
            cir.setReturnValue(TitanWeatherHelper.getRainLevel(mode));
        }
    }

    @Inject(method = "getThunderLevel", at = @At("HEAD"), cancellable = true)
    private void zalsalix$useSyncedTitanThunderLevel(float delta, CallbackInfoReturnable<Float> cir) {
        TitanWeatherMode mode = zalsalix$getTitanClientWeatherMode();
        if (mode != null) {
            cir.setReturnValue(TitanWeatherHelper.getThunderLevel(mode));
        }
    }

    /**
     * Returns null off Titan, which tells both injections to let the target method run; for any
     * Titan class_1937 instance this mixin touches, the mode is read from
     * TitanWeatherSync.getClientWeatherMode().
     */
    private TitanWeatherMode zalsalix$getTitanClientWeatherMode() {
        class_1937 level = (class_1937) (Object) this;
        if (!TitanWeatherHelper.isTitan(level)) {
            return null;
        }
        return TitanWeatherSync.getClientWeatherMode();
    }
}
