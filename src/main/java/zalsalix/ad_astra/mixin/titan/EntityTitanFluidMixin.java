/*
 * Makes Titan fluid count as water for an entity. The boolean water queries are cut short with
 * true when TitanFluidHelper finds the entity's body or eyes in Titan fluid. The cached in-water
 * and eye-in-water fields and the eye fluid-tag set are patched after their normal updates, and
 * the water fluid height is replaced on Titan worlds. No hook returns false, so when a helper
 * check fails the original method still runs and real water keeps working.
 */
package zalsalix.ad_astra.mixin.titan;

import zalsalix.ad_astra.fluid.titan.TitanFluidHelper;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherHelper;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3486;
import net.minecraft.class_3611;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityTitanFluidMixin {
    /**
     * Set at the tail of the in-water update below, so code that reads the field directly, not
     * only through isInWater, also sees Titan fluid as water.
     */
    @Shadow
    protected boolean field_5957; // in-water state

    /**
     * Forced to true at the tail of updateFluidOnEyes while the eyes are in Titan fluid.
     */
    @Shadow
    protected boolean field_6000; // eye-in-water state

    /**
     * The target's own tag set; the water tag is added to it after updateFluidOnEyes has run, so
     * tag-based eye checks also match.
     */
    @Shadow
    @Final
    private Set<class_6862<class_3611>> field_25599; // fluid tags on the eyes

    @Inject(method = "isInWater", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatTitanFluidAsWater(CallbackInfoReturnable<Boolean> cir) {
        if (TitanFluidHelper.isEntityInTitanFluid((class_1297) (Object) this)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isInWaterOrRain", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatTitanFluidAsWaterOrRain(CallbackInfoReturnable<Boolean> cir) {
        if (TitanFluidHelper.isEntityInTitanFluid((class_1297) (Object) this)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Here either the body or the eyes count, unlike isInWater and isInWaterOrRain, which test
     * only the body.
     */
    @Inject(method = "isInWaterRainOrBubble", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatTitanFluidAsWaterRainOrBubble(CallbackInfoReturnable<Boolean> cir) {
        class_1297 entity = (class_1297) (Object) this;
        if (TitanFluidHelper.isEntityInTitanFluid(entity) || TitanFluidHelper.isEntityEyeInTitanFluid(entity)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isInWaterOrBubble", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatTitanFluidAsWaterOrBubble(CallbackInfoReturnable<Boolean> cir) {
        class_1297 entity = (class_1297) (Object) this;
        if (TitanFluidHelper.isEntityInTitanFluid(entity) || TitanFluidHelper.isEntityEyeInTitanFluid(entity)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isUnderWater", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatTitanFluidAsUnderwater(CallbackInfoReturnable<Boolean> cir) {
        // Being under water depends on the eyes alone, so an entity standing waist-deep in Titan
        // fluid is not counted.
        if (TitanFluidHelper.isEntityEyeInTitanFluid((class_1297) (Object) this)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isEyeInFluid", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatTitanFluidEyeAsWater(class_6862<class_3611> tag, CallbackInfoReturnable<Boolean> cir) {
        // Only a query for the water tag is answered; queries for any other tag fall through to
        // the original method.
        if (class_3486.field_15517.equals(tag) && TitanFluidHelper.isEntityEyeInTitanFluid((class_1297) (Object) this)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "updateFluidOnEyes", at = @At("TAIL"))
    private void zalsalix$syncTitanFluidOnEyes(CallbackInfo ci) {
        class_1297 entity = (class_1297) (Object) this;
        if (!TitanFluidHelper.isEntityEyeInTitanFluid(entity)) {
            return;
        }

        // Mark the eyes as being in water while inside Titan fluid.
        this.field_6000 = true;
        this.field_25599.add(class_3486.field_15517);
    }

    @Inject(method = "updateInWaterStateAndDoWaterCurrentPushing", at = @At("TAIL"))
    private void zalsalix$markTitanFluidAsWater(CallbackInfo ci) {
        if (TitanFluidHelper.isEntityInTitanFluid((class_1297) (Object) this)) {
            // This only ever sets true; otherwise the field keeps whatever the original update
            // decided.
            this.field_5957 = true;
        }
    }

    @Inject(method = "getFluidHeight", at = @At("HEAD"), cancellable = true)
    private void zalsalix$useTitanFluidHeight(class_6862<class_3611> tag, CallbackInfoReturnable<Double> cir) {
        class_1297 entity = (class_1297) (Object) this;

        // Only the water tag on a Titan world is replaced, and only when the helper reports a
        // positive height; 0.0 or less falls back to the vanilla computation.
        if (class_3486.field_15517.equals(tag) && TitanWeatherHelper.isTitan(entity.method_37908())) {
            double fluidHeight = TitanFluidHelper.getEntityFluidHeight(entity);
            if (fluidHeight > 0.0D) {
                cir.setReturnValue(fluidHeight);
            }
        }
    }

    @Inject(method = "updateSwimming", at = @At("TAIL"))
    private void zalsalix$enableTitanFluidSwimming(CallbackInfo ci) {
        class_1297 entity = (class_1297) (Object) this;
        // Swimming is forced only while method_5624 holds and the eyes are in Titan fluid, and
        // only living entities can take the flag; others keep the original result.
        if (entity.method_5624()
                && TitanFluidHelper.isEntityEyeInTitanFluid(entity)
                && entity instanceof class_1309 livingEntity) {
            livingEntity.method_5796(true);
        }
    }
}
