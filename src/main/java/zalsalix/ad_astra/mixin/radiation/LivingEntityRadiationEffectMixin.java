/*
 * Lets RadiationEffectHelper supply virtual effects for a living entity that are never stored on
 * it. The effect checks and lookups return the virtual effect when the helper has one, so callers
 * see it as if it were active. One attribute value is also lowered while the helper reports a
 * virtual class_1294.field_5911. Real effects are reached only when the helper returns null.
 */
package zalsalix.ad_astra.mixin.radiation;

import zalsalix.ad_astra.util.radiation.RadiationEffectHelper;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityRadiationEffectMixin {
    @Inject(method = "hasEffect", at = @At("HEAD"), cancellable = true)
    private void zalsalix$hasVirtualRadiationEffect(class_1291 effect, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        // A virtual effect takes precedence, so hasEffect returns true even if no real effect of
        // that type is stored.
        if (RadiationEffectHelper.getVirtualEffect(entity, effect) != null) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getEffect", at = @At("HEAD"), cancellable = true)
    private void zalsalix$getVirtualRadiationEffect(class_1291 effect, CallbackInfoReturnable<class_1293> cir) {
        class_1309 entity = (class_1309) (Object) this;
        class_1293 virtualEffect = RadiationEffectHelper.getVirtualEffect(entity, effect);
        if (virtualEffect != null) {
            cir.setReturnValue(virtualEffect);
        }
    }

    /**
     * The hook works on the final computed attribute value, after the normal calculation, and
     * leaves every attribute other than class_5134.field_23721 untouched.
     */
    @Inject(method = "getAttributeValue(Lnet/minecraft/world/entity/ai/attributes/Attribute;)D", at = @At("RETURN"), cancellable = true)
    private void zalsalix$applyRadiationWeakness(class_1320 attribute, CallbackInfoReturnable<Double> cir) {
        if (attribute != class_5134.field_23721) {
            return;
        }

        class_1309 entity = (class_1309) (Object) this;
        class_1293 weakness = RadiationEffectHelper.getVirtualEffect(entity, class_1294.field_5911);
        if (weakness != null) {
            double value = cir.getReturnValueD();
            // Subtracts 4 for each level from method_5578 plus one and floors the result at 0. A
            // value of 10 drops to 6 when method_5578 returns 0, to 2 when it returns 1, and to 0
            // when it returns 2.
            cir.setReturnValue(Math.max(0.0D, value - (4.0D * (weakness.method_5578() + 1))));
        }
    }
}
