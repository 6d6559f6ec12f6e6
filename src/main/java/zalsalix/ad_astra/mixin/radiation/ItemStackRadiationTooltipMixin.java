/*
 * Appends a radiation-removal line to an item's tooltip, using the amount
 * RadiationConsumableRegistry reports for the stack and formatted by RadiationUnits. The line is
 * added to the finished tooltip list, so it always comes after the lines already built.
 */
package zalsalix.ad_astra.mixin.radiation;

import zalsalix.ad_astra.util.radiation.RadiationConsumableRegistry;
import zalsalix.ad_astra.util.radiation.RadiationUnits;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackRadiationTooltipMixin {
    @Inject(method = "getTooltipLines", at = @At("RETURN"))
    private void zalsalix$appendRadiationLore(class_1657 player, class_1836 flag, CallbackInfoReturnable<List<class_2561>> cir) {
        class_1799 stack = (class_1799) (Object) this;
        double reductionRem = RadiationConsumableRegistry.getReductionRem(stack);
        // A reduction of zero or less means the stack removes no radiation, so the tooltip is left
        // unchanged. This covers every stack the registry does not list with a positive amount.
        if (reductionRem <= 0.0) {
            return;
        }

        // The translation key receives the formatted amount as its argument and is styled with
        // class_124.field_1077.
        cir.getReturnValue().add(class_2561.method_43469("tooltip.zalsalix.radiolore.removes",
                        RadiationUnits.format(reductionRem))
                .method_27692(class_124.field_1077));
    }
}
