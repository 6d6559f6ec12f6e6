/*
 * Hooks the start of item-use completion on a stack so that RadiationConsumableRegistry can apply
 * radiation medicine to the player who finished using it. The registry decides whether the stack
 * counts as medicine.
 */
package zalsalix.ad_astra.mixin.radiation;

import zalsalix.ad_astra.util.radiation.RadiationConsumableRegistry;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackRadiationMedicineMixin {
    @Inject(method = "finishUsingItem", at = @At("HEAD"))
    private void zalsalix$applyRadiationMedicine(class_1937 level, class_1309 entity, CallbackInfoReturnable<class_1799> cir) {
        // Runs only when method_8608 is false and the user is a class_3222. Because the hook sits
        // at HEAD, the stack is passed in before the rest of finishUsingItem runs.
        if (!level.method_8608() && entity instanceof class_3222 player) {
            RadiationConsumableRegistry.applyIfMedicine((class_1799) (Object) this, player);
        }
    }
}
