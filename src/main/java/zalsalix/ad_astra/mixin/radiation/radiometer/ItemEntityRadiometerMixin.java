/*
 * Resets a radiometer stack as soon as it reaches the targeted setItem: its screen is switched off
 * and its mode set back to 0 before the original method stores the stack, so a dropped radiometer
 * never keeps its live display.
 */
package zalsalix.ad_astra.mixin.radiation.radiometer;

import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.util.radiation.radiometer.RadiometerItem;

import net.minecraft.class_1542;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class ItemEntityRadiometerMixin {
    @Inject(method = "setItem", at = @At("HEAD"))
    private void zalsalix$turnOffDroppedRadiometerScreen(class_1799 stack, CallbackInfo ci) {
        // This check runs at HEAD and edits the passed stack in place, so the original setItem
        // already sees the reset values, and stacks of any other item pass through unchanged.
        if (stack.method_31574(AddonItem.RADIOMETER)) {
            RadiometerItem.setScreenOn(stack, false);
            RadiometerItem.setMode(stack, 0);
        }
    }
}
