/*
 * On every tick of a lightning bolt in a server level, asks
 * LiqxeneFluidHelper.tryTriggerDestabilizationFromHazard to react at the position from
 * method_24515. The helper's result is ignored, and the call repeats on each tick the bolt
 * receives.
 */
package zalsalix.ad_astra.mixin.fluid.liqxene;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;

import net.minecraft.class_1538;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1538.class)
public abstract class LightningBoltLiqxeneMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void zalsalix$triggerLiqxeneDestabilization(CallbackInfo ci) {
        class_1538 lightningBolt = (class_1538) (Object) this;
        if (!(lightningBolt.method_37908() instanceof class_3218 serverLevel)) {
            return;
        }

        LiqxeneFluidHelper.tryTriggerDestabilizationFromHazard(serverLevel, lightningBolt.method_24515());
    }
}
