/*
 * Makes methane count as water for entity queries, movement and effects. The water queries, the
 * eye-fluid query and the water-height query answer true, or return a methane height, at their
 * head when the helper reports methane. The swimming state, the eye-fluid caches and field_5957
 * are forced true after the original methods fill them. Current pushing is handled in two steps:
 * the head hook snapshots velocity, the tail hook rescales the push the original method added, and
 * zalsalix$hasMethaneCurrentSnapshot links the two. Each tick also compares methane contact with
 * the previous tick to trigger a bubble burst. Sprint and splash particles go through a remap.
 */
package zalsalix.ad_astra.mixin.fluid;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.fluid.methane.MethaneFluidHelper;
import zalsalix.ad_astra.fluid.methane.MethaneFluidTags;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMethaneMixin {
    @Shadow protected boolean field_5957;
    @Shadow protected boolean field_6000;
    @Shadow @Final private Set<class_6862<class_3611>> field_25599;
    /**
     * Stores methane contact from the previous tick. Both branches of the tick hook update it, so
     * the burst fires only on the change from out of methane to in.
     */
    @Unique private boolean zalsalix$wasInMethaneLastTick;
    /**
     * Set at the head of updateInWaterStateAndDoWaterCurrentPushing and cleared at its tail. It
     * tells the tail whether preMethaneCurrentMovement was captured in this same call.
     */
    @Unique private boolean zalsalix$hasMethaneCurrentSnapshot;
    /**
     * Starts at class_243.field_1353 and is only overwritten when a snapshot is taken. The tail
     * checks the flag before reading it.
     */
    @Unique private class_243 zalsalix$preMethaneCurrentMovement = class_243.field_1353;

    @Unique
    private static boolean zalsalix$isImmersedInMethane(class_1297 entity) {
        // Entities of class_1309 count as immersed only when the helper reports their eyes in
        // methane. All other entities count as soon as the body test passes.
        if (entity instanceof class_1309) {
            return MethaneFluidHelper.isEntityEyeInMethane(entity);
        }

        return MethaneFluidHelper.isEntityInMethane(entity);
    }

    @Inject(method = "isInWater", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatMethaneAsWater(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297)(Object) this;
        // class_1542 entities use the fluid-interaction test and never reach the general test. If
        // that test fails, the original isInWater decides.
        if (self instanceof class_1542) {
            if (MethaneFluidHelper.isEntityInMethaneForFluidInteraction(self)) {
                cir.setReturnValue(true);
            }
            return;
        }

        // Only a positive answer is forced. Otherwise the original method still runs, so real
        // water keeps reporting true.
        if (MethaneFluidHelper.isEntityInMethane(self)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isInWaterOrRain", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatMethaneAsWaterOrRain(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297)(Object) this;
        if (MethaneFluidHelper.isEntityInMethane(self)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isInWaterRainOrBubble", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatMethaneAsWaterRainOrBubble(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297)(Object) this;
        // Both bubble-related queries use the immersion rule, so a class_1309 entity with only its
        // body in methane is not reported here.
        if (zalsalix$isImmersedInMethane(self)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isInWaterOrBubble", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatMethaneAsWaterOrBubble(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297)(Object) this;
        if (zalsalix$isImmersedInMethane(self)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isUnderWater", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatMethaneAsUnderwater(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297)(Object) this;
        if (MethaneFluidHelper.isEntityEyeInMethane(self)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isEyeInFluid", at = @At("HEAD"), cancellable = true)
    private void zalsalix$treatMethaneEyeAsFluid(
        class_6862<class_3611> tag,
        CallbackInfoReturnable<Boolean> cir
    ) {
        class_1297 self = (class_1297)(Object) this;
        if (!MethaneFluidHelper.isEntityEyeInMethane(self)) {
            return;
        }

        // Only the water tag and METHANE are answered true with eyes in methane. Queries for any
        // other tag fall through to the original check.
        if (class_3486.field_15517.equals(tag) || MethaneFluidTags.METHANE.equals(tag)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "updateFluidOnEyes", at = @At("TAIL"))
    private void zalsalix$syncMethaneFluidOnEyes(CallbackInfo ci) {
        class_1297 self = (class_1297)(Object) this;
        if (!MethaneFluidHelper.isEntityEyeInMethane(self)) {
            return;
        }

        // Because this runs at TAIL, it overrides what the original method worked out from real
        // fluids. It also adds both tags to field_25599, so membership tests on that set find
        // either one.
        this.field_6000 = true;
        this.field_25599.add(class_3486.field_15517);
        this.field_25599.add(MethaneFluidTags.METHANE);
    }

    @Inject(method = "updateInWaterStateAndDoWaterCurrentPushing", at = @At("HEAD"))
    private void zalsalix$captureMethaneCurrentMovement(CallbackInfo ci) {
        class_1297 self = (class_1297)(Object) this;
        // The snapshot is taken before the original current step changes velocity. The tail
        // subtracts it to isolate the push that was just added.
        this.zalsalix$hasMethaneCurrentSnapshot = MethaneFluidHelper.isEntityInMethane(self);
        if (this.zalsalix$hasMethaneCurrentSnapshot) {
            this.zalsalix$preMethaneCurrentMovement = self.method_18798();
        }
    }

    @Inject(method = "updateInWaterStateAndDoWaterCurrentPushing", at = @At("TAIL"))
    private void zalsalix$syncMethaneWaterCache(CallbackInfo ci) {
        class_1297 self = (class_1297)(Object) this;
        // Set after the original method has written field_5957 from real fluids, so later reads in
        // the same tick see methane as water.
        if (MethaneFluidHelper.isEntityInMethane(self)) {
            this.field_5957 = true;
        }

        if (!this.zalsalix$hasMethaneCurrentSnapshot) {
            return;
        }

        // class_1542 entities get 1.2 times the measured push. All other entities get 0.8 times.
        double currentMultiplier = self instanceof class_1542 ? 1.2D : 0.8D;
        class_243 currentMovement = self.method_18798();
        // This is the push the original method added during this call: velocity after the step
        // minus velocity before it.
        class_243 currentDelta = currentMovement.method_1020(this.zalsalix$preMethaneCurrentMovement);
        if (self instanceof class_1542) {
            // When a push was measured, velocity becomes the snapshot plus the scaled push. For
            // example, a snapshot of (0,0,0) and a delta of (0.01,0,0) give (0.012,0,0). A squared
            // length at or below 1e-7 counts as no push, so the helper applies its own current
            // instead.
            if (currentDelta.method_1027() > 0.0000001D) {
                self.method_18799(this.zalsalix$preMethaneCurrentMovement.method_1019(currentDelta.method_1021(currentMultiplier)));
            } else {
                MethaneFluidHelper.applyMethaneCurrent(self, currentMultiplier);
            }
        } else {
            // For entities other than class_1542, the vertical part of the measured push is
            // dropped and only x and z are scaled.
            class_243 horizontalCurrentDelta = new class_243(currentDelta.field_1352, 0.0D, currentDelta.field_1350);
            class_243 scaledHorizontalDelta = horizontalCurrentDelta.method_1021(currentMultiplier);
            class_243 fallbackHorizontalDelta = MethaneFluidHelper.getMethaneCurrentPush(self, currentMultiplier);
            // Uses whichever of the scaled measured push and the helper's computed push has the
            // larger squared length. On a tie the measured push wins.
            class_243 effectiveHorizontalDelta =
                scaledHorizontalDelta.method_1027() >= fallbackHorizontalDelta.method_1027()
                    ? scaledHorizontalDelta
                    : fallbackHorizontalDelta;

            // If neither push passes the threshold, velocity stays as the original step left it.
            // Otherwise y is reset to the snapshot value, which discards any vertical change the
            // original step made.
            if (effectiveHorizontalDelta.method_1027() > 0.0000001D) {
                self.method_18800(
                    this.zalsalix$preMethaneCurrentMovement.field_1352 + effectiveHorizontalDelta.field_1352,
                    this.zalsalix$preMethaneCurrentMovement.field_1351,
                    this.zalsalix$preMethaneCurrentMovement.field_1350 + effectiveHorizontalDelta.field_1350
                );
            }
        }

        this.zalsalix$hasMethaneCurrentSnapshot = false;
    }

    @Inject(method = "getFluidHeight", at = @At("HEAD"), cancellable = true)
    private void zalsalix$useMethaneFluidHeight(
        class_6862<class_3611> tag,
        CallbackInfoReturnable<Double> cir
    ) {
        class_1297 self = (class_1297)(Object) this;
        // Only water-tag height queries are changed. Every other tag always reaches the original
        // method.
        if (!class_3486.field_15517.equals(tag)) {
            return;
        }

        if (self instanceof class_1542) {
            if (!MethaneFluidHelper.isEntityInMethaneForFluidInteraction(self)) {
                return;
            }

            double methaneHeight = MethaneFluidHelper.getEntityFluidHeightInMethane(self);
            // While the fluid-interaction test holds, a class_1542 entity gets a height of at
            // least 0.25, even if the helper reports zero.
            cir.setReturnValue(methaneHeight > 0.0D ? methaneHeight : 0.25D);
            return;
        }

        if (!MethaneFluidHelper.isEntityInMethane(self)) {
            return;
        }

        double methaneHeight = MethaneFluidHelper.getEntityMovementFluidHeightInMethane(self);
        // Other entities are only given a positive methane height. A value of zero or less falls
        // through to the original computation.
        if (methaneHeight > 0.0D) {
            cir.setReturnValue(methaneHeight);
        }
    }

    @Redirect(
        method = "updateFluidHeightAndDoFluidPushing",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/material/FluidState;is(Lnet/minecraft/tags/TagKey;)Z"
        )
    )
    private boolean zalsalix$treatMethaneAsWaterInFluidPushing(
        class_3610 fluidState,
        class_6862<class_3611> tag
    ) {
        // Within this method, liqxene as well as methane passes a water-tag test. Any other
        // combination uses the fluid state's own tag test.
        if (class_3486.field_15517.equals(tag) && (MethaneFluidHelper.isMethane(fluidState) || LiqxeneFluidHelper.isLiqxene(fluidState))) {
            return true;
        }

        return fluidState.method_15767(tag);
    }

    @Inject(method = "updateSwimming", at = @At("TAIL"))
    private void zalsalix$enableMethaneSwimming(CallbackInfo ci) {
        class_1297 self = (class_1297)(Object) this;
        // Requires method_5624 to pass and immersion by the same rule as the bubble queries. This
        // hook only ever sets swimming and never clears it.
        if (!self.method_5624() || !zalsalix$isImmersedInMethane(self)) {
            return;
        }

        if (self instanceof class_1309 livingEntity) {
            livingEntity.method_5796(true);
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void zalsalix$spawnMethaneBubbleBurst(CallbackInfo ci) {
        class_1297 self = (class_1297)(Object) this;
        // With no level, or with field_9236 unset, only the previous-tick flag is updated. This
        // keeps a later pass from seeing a false transition.
        if (self.method_37908() == null || !self.method_37908().field_9236) {
            this.zalsalix$wasInMethaneLastTick = MethaneFluidHelper.isEntityInMethane(self);
            return;
        }

        boolean inMethane = MethaneFluidHelper.isEntityInMethane(self);
        // Fires once on entering methane. Staying in methane over consecutive ticks spawns nothing
        // more.
        if (inMethane && !this.zalsalix$wasInMethaneLastTick) {
            class_1937 level = self.method_37908();
            MethaneFluidHelper.spawnMethaneBubbleBurst(level, self, level.method_8409());
        }

        this.zalsalix$wasInMethaneLastTick = inMethane;
    }

    @Redirect(
        method = "spawnSprintParticle()V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;addParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"
        )
    )
    private void zalsalix$spawnMethaneSprintParticle(
        class_1937 level,
        class_2394 particleOptions,
        double x,
        double y,
        double z,
        double xSpeed,
        double ySpeed,
        double zSpeed
    ) {
        class_1297 self = (class_1297)(Object) this;
        // Each particle the original sprint code emits is passed through the helper, which may
        // swap it for another. Position and speed pass through unchanged.
        class_2394 remapped = MethaneFluidHelper.remapEntityInteractionParticle(self, particleOptions);
        level.method_8406(remapped, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Redirect(
        method = "doWaterSplashEffect()V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;addParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"
        )
    )
    private void zalsalix$spawnMethaneWaterSplashParticle(
        class_1937 level,
        class_2394 particleOptions,
        double x,
        double y,
        double z,
        double xSpeed,
        double ySpeed,
        double zSpeed
    ) {
        class_1297 self = (class_1297)(Object) this;
        // Splash particles get the same remap, keeping their position and speed.
        class_2394 remapped = MethaneFluidHelper.remapEntityInteractionParticle(self, particleOptions);
        level.method_8406(remapped, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
