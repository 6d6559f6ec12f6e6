/*
 * Changes how living entities move while MethaneFluidHelper.isEntityInMethane reports them inside
 * methane: a different fluid slowdown factor, a scaled input speed for the first moveRelative call
 * and scaled vertical motion. Each hook returns without touching the vanilla value when the entity
 * is not in methane.
 */
package zalsalix.ad_astra.mixin.fluid;

import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;

import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMethaneMixin {

    private static final float METHANE_SWIM_SLOWDOWN_MULTIPLIER = 0.64F;
    private static final float METHANE_GROUND_WALK_SPEED_MULTIPLIER = 1.5F;
    private static final float METHANE_SWIM_SPEED_MULTIPLIER = 0.8F;
    private static final double METHANE_RISE_SPEED_MULTIPLIER = 0.8D;
    private static final double METHANE_SINK_SPEED_MULTIPLIER = 1.2D;

    @Inject(method = "getWaterSlowDown", at = @At("HEAD"), cancellable = true)
    private void zalsalix$slowDownMethaneSwimming(CallbackInfoReturnable<Float> cir) {
        class_1309 self = (class_1309) (Object) this;

        if (!MethaneFluidHelper.isEntityInMethane(self)) {
            return;
        }

        // 0.64F applies only when method_5681 is true. Otherwise 0.8F is returned whether or not
        // the entity is on ground.
        cir.setReturnValue(self.method_5681() ? METHANE_SWIM_SLOWDOWN_MULTIPLIER : 0.8F);
    }

    /**
     * Only the first moveRelative call inside travel (ordinal 0) is scaled; any later call keeps
     * its speed.
     */
    @ModifyArg(method = "travel", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;moveRelative(FLnet/minecraft/world/phys/Vec3;)V", ordinal = 0), index = 0)
    private float zalsalix$adjustMethaneTravelSpeed(float speed) {
        class_1309 self = (class_1309) (Object) this;

        if (!MethaneFluidHelper.isEntityInMethane(self)) {
            return speed;
        }

        // This is checked before ground contact, so an entity that is both swimming and grounded
        // gets the 0.8 factor. A speed of 0.02 becomes 0.016 in that case, and 0.03 for a grounded
        // entity that is not swimming.
        if (self.method_5681()) {
            return speed * METHANE_SWIM_SPEED_MULTIPLIER;
        }

        if (self.method_24828()) {
            return speed * METHANE_GROUND_WALK_SPEED_MULTIPLIER;
        }

        return speed;
    }

    /**
     * This runs at RETURN, so it rescales the vanilla result instead of replacing its computation.
     * The horizontal components are copied unchanged.
     */
    @Inject(method = "getFluidFallingAdjustedMovement", at = @At("RETURN"), cancellable = true)
    private void zalsalix$adjustMethaneBuoyancy(
            double gravity,
            boolean falling,
            class_243 movement,
            CallbackInfoReturnable<class_243> cir
    ) {
        class_1309 self = (class_1309) (Object) this;

        if (!MethaneFluidHelper.isEntityInMethane(self)) {
            return;
        }

        class_243 adjusted = cir.getReturnValue();
        double adjustedY = adjusted.field_1351;

        // Upward motion of 0.1 becomes 0.08 and downward motion of -0.1 becomes -0.12. A vertical
        // value of exactly zero is left alone.
        if (adjustedY > 0.0D) {
            adjustedY *= METHANE_RISE_SPEED_MULTIPLIER;
        } else if (adjustedY < 0.0D) {
            adjustedY *= METHANE_SINK_SPEED_MULTIPLIER;
        }

        cir.setReturnValue(new class_243(adjusted.field_1352, adjustedY, adjusted.field_1350));
    }
}
