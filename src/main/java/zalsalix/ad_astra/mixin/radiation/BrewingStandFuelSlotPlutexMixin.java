/*
 * Makes the brewing stand menu's fuel slot accept any stack matching AddonItem.PLUTEX. Both
 * placement checks, the instance one and the static one, are hooked at their start and forced to
 * true for Plutex. Every other stack falls through to the normal check.
 */
package zalsalix.ad_astra.mixin.radiation;

import zalsalix.ad_astra.register.AddonItem;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.inventory.BrewingStandMenu$FuelSlot")
public abstract class BrewingStandFuelSlotPlutexMixin {
    @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true)
    private void zalsalix$canPlacePlutex(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        // The result is only ever forced to true, never false, so this hook can widen what the
        // slot accepts but never narrows it.
        if (stack.method_31574(AddonItem.PLUTEX)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "mayPlaceItem", at = @At("HEAD"), cancellable = true)
    private static void zalsalix$canPlacePlutexItem(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        if (stack.method_31574(AddonItem.PLUTEX)) {
            cir.setReturnValue(true);
        }
    }
}
