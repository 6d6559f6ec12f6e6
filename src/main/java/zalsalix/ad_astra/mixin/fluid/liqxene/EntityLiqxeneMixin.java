/*
 * Makes entities inside liqxene pass the lava checks of class_1297 while skipping lava damage.
 * isInLava and isEyeInFluid are forced true from LiqxeneFluidHelper's position tests, and
 * updateFluidOnEyes adds the lava and liqxene tags to the shadowed eye-tag set. lavaHurt is
 * cancelled, and baseTick ends by calling method_5646 on an entity in liqxene.
 */
package zalsalix.ad_astra.mixin.fluid.liqxene;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidTags;

import java.util.Set;

import net.minecraft.class_1297;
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
public abstract class EntityLiqxeneMixin {

    /**
     * This set holds the fluid tags at the entity's eye level; updateFluidOnEyes writes it and
     * this mixin adds to it.
     */
    @Shadow
    @Final
    private Set<class_6862<class_3611>> field_25599;

    @Inject(method = "isInLava", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatLiqxeneAsLava(CallbackInfoReturnable<Boolean> cir) {
        if (LiqxeneFluidHelper.isEntityInLiqxene((class_1297) (Object) this)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isEyeInFluid", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatLiqxeneEyeAsLava(class_6862<class_3611> tag, CallbackInfoReturnable<Boolean> cir) {
        // Only class_3486.field_15518 and LIQXENE answer true here. A query for any other tag
        // still goes to vanilla.
        if (LiqxeneFluidHelper.isEntityEyeInLiqxene((class_1297) (Object) this)
                && (class_3486.field_15518.equals(tag) || LiqxeneFluidTags.LIQXENE.equals(tag))) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Injecting at TAIL means the tags are added after the original body has run, so they remain
     * in the set once the method returns.
     */
    @Inject(method = "updateFluidOnEyes", at = @At("TAIL"))
    private void zalsalix$syncLiqxeneFluidOnEyes(CallbackInfo ci) {
        class_1297 entity = (class_1297) (Object) this;
        if (!LiqxeneFluidHelper.isEntityEyeInLiqxene(entity)) {
            return;
        }

        field_25599.add(class_3486.field_15518);
        field_25599.add(LiqxeneFluidTags.LIQXENE);
    }

    /**
     * This is needed because isInLava reports true in liqxene. Without it, the lava damage path
     * would run for those entities.
     */
    @Inject(method = "lavaHurt", at = @At("HEAD"), cancellable = true)
    private void zalsalix$cancelLiqxeneBurning(CallbackInfo ci) {
        if (LiqxeneFluidHelper.isEntityInLiqxene((class_1297) (Object) this)) {
            ci.cancel();
        }
    }

    @Inject(method = "baseTick", at = @At("TAIL"))
    private void zalsalix$extinguishInsideLiqxene(CallbackInfo ci) {
        class_1297 entity = (class_1297) (Object) this;
        if (LiqxeneFluidHelper.isEntityInLiqxene(entity)) {
            entity.method_5646();
        }
    }
}
