/*
 * After an explosion finishes, asks LiqxeneFluidHelper to start liqxene destabilization at the
 * exploded block positions. Only server levels take part. The walk over the shadowed position list
 * stops at the first position where the helper reports a trigger, so one explosion triggers at
 * most once.
 */
package zalsalix.ad_astra.mixin.fluid.liqxene;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectListIterator;

import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1927.class)
public abstract class ExplosionLiqxeneMixin {

    @Shadow
    @Final
    private class_1937 field_9187;

    @Shadow
    @Final
    private ObjectArrayList<class_2338> field_9188;

    /**
     * Injecting at TAIL means explode has already filled the position list. An empty list does
     * nothing.
     */
    @Inject(method = "explode", at = @At("TAIL"))
    private void zalsalix$triggerLiqxeneDestabilization(CallbackInfo ci) {
        if (!(field_9187 instanceof class_3218 serverLevel)) {
            return;
        }

        ObjectListIterator<class_2338> iterator = field_9188.iterator();
        while (iterator.hasNext()) {
            class_2338 pos = iterator.next();
            if (LiqxeneFluidHelper.tryTriggerDestabilizationFromHazard(serverLevel, pos)) {
                break;
            }
        }
    }
}
