/*
 * Stores, for each pipe block entity, which sides are manual fluid outlets as a one-byte bitmask
 * and saves it under its own tag key. When the network fix is enabled, it also hands the pipe's
 * server tick and change events to AdAstraPipeNetworkManager. PipeBlockMixin writes the flags
 * through the ManualFluidPipeOutletAccess setter after a wrench use and reads them through the
 * getter when deciding connections.
 */
package zalsalix.ad_astra.mixin.pipe_fix;

import earth.terrarium.adastra.common.blockentities.pipes.PipeBlockEntity;

import zalsalix.ad_astra.util.config.ZalsaLixConfig;
import zalsalix.ad_astra.util.pipe_fix.AdAstraPipeNetworkManager;
import zalsalix.ad_astra.util.pipe_fix.ManualFluidPipeOutletAccess;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps per-side manual fluid outlet flags on each pipe block entity. Extends class_2586 so the
 * save and load overrides can call it; the constructor exists only so the class compiles.
 */
@Mixin(PipeBlockEntity.class)
public abstract class PipeBlockEntityMixin extends class_2586 implements ManualFluidPipeOutletAccess {
    @Unique
    private static final String ZALSALIX_MANUAL_FLUID_OUTLETS_TAG = "ZalsaLixManualFluidOutlets";

    // One bit per direction ordinal.
    @Unique
    private byte zalsalix$manualFluidOutletMask;

    protected PipeBlockEntityMixin(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // Reads the mask back after the superclass has loaded its own data; it is the same byte
        // that the save override writes.
        this.zalsalix$manualFluidOutletMask = tag.method_10571(ZALSALIX_MANUAL_FLUID_OUTLETS_TAG);
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        // Written after the superclass data, under a key that only this mixin uses.
        tag.method_10567(ZALSALIX_MANUAL_FLUID_OUTLETS_TAG, this.zalsalix$manualFluidOutletMask);
    }

    // Replaces the original tick when the fix is enabled.
    @Inject(method = "serverTick", at = @At("HEAD"), cancellable = true)
    private void zalsalix$runPipeFix(class_3218 level, long time, class_2680 state, class_2338 pos, CallbackInfo ci) {
        if (!ZalsaLixConfig.isAdAstraPipeNetworkFixEnabled()) {
            return;
        }
        // With the fix enabled, the manager does the whole tick, and cancelling skips Ad Astra's
        // own tick logic; with it disabled, the original serverTick runs untouched.
        AdAstraPipeNetworkManager.tickPipe((PipeBlockEntity) (Object) this, level, state, pos);
        ci.cancel();
    }

    @Inject(method = "firstTick", at = @At(value = "TAIL"))
    private void zalsalix$markDirtyOnFirstTick(class_1937 level, class_2338 pos, class_2680 state, CallbackInfo ci) {
        if (!ZalsaLixConfig.isAdAstraPipeNetworkFixEnabled()) {
            return;
        }
        // The first tick and pipeChanged both end by marking this position dirty in the manager,
        // each only when the fix is enabled.
        AdAstraPipeNetworkManager.markDirty(level, pos);
    }

    @Inject(method = "pipeChanged", at = @At(value = "TAIL"))
    private void zalsalix$markDirtyOnPipeChanged(class_1937 level, class_2338 pos, CallbackInfo ci) {
        if (!ZalsaLixConfig.isAdAstraPipeNetworkFixEnabled()) {
            return;
        }
        AdAstraPipeNetworkManager.markDirty(level, pos);
    }

    @Override
    public boolean zalsalix$isManualFluidOutlet(class_2350 direction) {
        // Example: a direction with ordinal 2 maps to bit 4, so a mask of 5 (bits 1 and 4) reports
        // that side as manual.
        int bit = 1 << direction.ordinal();
        return (this.zalsalix$manualFluidOutletMask & bit) != 0;
    }

    @Override
    public void zalsalix$setManualFluidOutlet(class_2350 direction, boolean manual) {
        int bit = 1 << direction.ordinal();
        byte updatedMask = manual
                ? (byte) (this.zalsalix$manualFluidOutletMask | bit)
                : (byte) (this.zalsalix$manualFluidOutletMask & ~bit);
        // Setting a flag to the state it already has returns here, so method_5431 is called only
        // when the mask really changes; setting ordinal 2 on mask 1 gives 5 and proceeds.
        if (updatedMask == this.zalsalix$manualFluidOutletMask) {
            return;
        }

        this.zalsalix$manualFluidOutletMask = updatedMask;
        ((PipeBlockEntity) (Object) this).method_5431();
    }
}
