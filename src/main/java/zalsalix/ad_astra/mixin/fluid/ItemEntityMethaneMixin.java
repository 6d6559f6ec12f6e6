/*
 * Replaces the 0.0005F constant in setUnderwaterMovement with 0.0006F (1.2 times as much) for this
 * entity when the helper reports it in methane. In every other case the constant is returned as it
 * is.
 */
package zalsalix.ad_astra.mixin.fluid;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;

import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_1542.class)
public abstract class ItemEntityMethaneMixin {
    private static final float METHANE_UNDERWATER_RISE_MULTIPLIER = 1.2F;

    @ModifyConstant(method = "setUnderwaterMovement", constant = @Constant(floatValue = 0.0005F))
    private float zalsalix$increaseMethaneUnderwaterRise(float original) {
        class_1542 self = (class_1542)(Object) this;
        // The check runs each time the constant is read, so the rise rate follows whatever fluid
        // the entity is in at that moment.
        if (!MethaneFluidHelper.isEntityInMethaneForFluidInteraction(self)) {
            return original;
        }

        return original * METHANE_UNDERWATER_RISE_MULTIPLIER;
    }
}
