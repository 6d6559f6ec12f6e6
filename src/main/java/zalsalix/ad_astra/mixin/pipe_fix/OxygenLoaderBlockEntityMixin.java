/*
 * Gives the oxygen loader a fluid container whose input tank accepts only water and whose output
 * tank accepts only oxygen-tagged fluids. The HEAD injection always cancels getFluidContainer. It
 * builds the container on the first call and stores it in the shadowed field, so later calls
 * return that same instance.
 */
package zalsalix.ad_astra.mixin.pipe_fix;

import earth.terrarium.adastra.common.blockentities.machines.OxygenLoaderBlockEntity;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.adastra.common.container.BiFluidContainer;
import earth.terrarium.adastra.common.tags.ModFluidTags;
import earth.terrarium.botarium.common.fluid.FluidConstants;
import earth.terrarium.botarium.common.fluid.impl.WrappedBlockFluidContainer;

import net.minecraft.class_3486;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(OxygenLoaderBlockEntity.class)
public abstract class OxygenLoaderBlockEntityMixin {

    @Shadow(remap = false)
    private WrappedBlockFluidContainer fluidContainer;

    // Input tank accepts only water, output tank only oxygen.
    @Inject(method = "getFluidContainer", at = @At("HEAD"), cancellable = true, remap = false)
    private void zalsalix$useWaterOnlyFluidInput(CallbackInfoReturnable<WrappedBlockFluidContainer> cir) {
        // If the field is already set, that container is returned unchanged and gets no filter;
        // only a container built here has the water and oxygen predicates.
        if (this.fluidContainer == null) {
            // Capacity comes from MachineConfig.steelTierFluidCapacity, converted from
            // millibuckets.
            this.fluidContainer = new WrappedBlockFluidContainer(
                    (OxygenLoaderBlockEntity) (Object) this,
                    new BiFluidContainer(
                            FluidConstants.fromMillibuckets(MachineConfig.steelTierFluidCapacity),
                            1,
                            1,
                            (tank, holder) -> holder.is(class_3486.field_15517),
                            (tank, holder) -> holder.is(ModFluidTags.OXYGEN)
                    )
            );
        }
        cir.setReturnValue(this.fluidContainer);
    }
}
