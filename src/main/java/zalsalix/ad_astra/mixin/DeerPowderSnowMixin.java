/*
 * Hooks the start of the powder snow block's getCollisionShape so that deer get a solid full-block
 * shape and can stand on powder snow, while every other entity keeps the vanilla shape.
 */
package zalsalix.ad_astra.mixin;

import zalsalix.ad_astra.mobs.deer.DeerEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3727;
import net.minecraft.class_5635;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5635.class)
public class DeerPowderSnowMixin {

    @Inject(method = "getCollisionShape", at = @At("HEAD"), cancellable = true)
    private void zalsalix$makePowderSnowSolidForDeer(class_2680 state, class_1922 level, class_2338 pos, class_3726 context, CallbackInfoReturnable<class_265> cir) {
        // Only entity-based shape contexts carry an entity; any other context falls through to the
        // original method.
        if (context instanceof class_3727 entityContext) {
            class_1297 entity = entityContext.method_32480();

            if (entity instanceof DeerEntity) {
                // Setting a return value on this cancellable callback skips the original method,
                // so only deer ever get the full-block shape.
                cir.setReturnValue(class_259.method_1077());
            }
        }
    }
}
