/*
 * Stops Glacian Rams from freezing while they are in powder snow by making canFreeze return false.
 * This happens when field_27857 is set or the block at their position is field_27879; in every
 * other case the vanilla check runs.
 */
package zalsalix.ad_astra.mixin;

import earth.terrarium.adastra.common.registry.ModEntityTypes;

import net.minecraft.class_1309;
import net.minecraft.class_2246;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class GlacianRamFreezeMixin {

    @Inject(method = "canFreeze", at = @At("HEAD"), cancellable = true)
    private void zalsalix$preventGlacianRamFreezing(CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;

        // Any other entity type returns before the callback is touched, so freezing works as
        // normal for it.
        if (self.method_5864() != ModEntityTypes.GLACIAN_RAM.get()) {
            return;
        }

        if (self.field_27857 || self.method_36601().method_27852(class_2246.field_27879)) {
            cir.setReturnValue(false);
        }
    }
}
