/*
 * Limits every sky light value the storage reports by passing it through
 * LowLightHelper.clampSkyLight together with the level that owns the storage.
 */
package zalsalix.ad_astra.mixin.low_light;

import zalsalix.ad_astra.util.low_light.LowLightHelper;

import net.minecraft.class_1922;
import net.minecraft.class_2823;
import net.minecraft.class_3569;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3569.class)
public abstract class SkyLightSectionStorageMixin {
    @Inject(method = "getLightValue(JZ)I", at = @At("RETURN"), cancellable = true)
    private void zalsalix$clampSkyLight(long packedBlockPos, boolean updating, CallbackInfoReturnable<Integer> cir) {
        // The cast works only because LayerLightSectionStorageAccessor is mixed into this
        // storage's class hierarchy.
        class_2823 chunkSource = ((LayerLightSectionStorageAccessor) this).zalsalix$getChunkSource();
        class_1922 level = chunkSource.method_16399();
        // Injected at RETURN, this sees every return path's computed value and always overwrites
        // it, even when clamping leaves it unchanged.
        cir.setReturnValue(LowLightHelper.clampSkyLight(level, cir.getReturnValueI()));
    }
}
