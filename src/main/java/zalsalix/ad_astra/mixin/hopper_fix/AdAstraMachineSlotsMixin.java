/*
 * Lets HopperFixResolver override which slots six Ad Astra machines expose on each side to hoppers
 * and other sided inventories. At the head of getSlotsForFace, the resolver is asked for the given
 * side. A non-null array becomes the return value and the machine's own method body never runs. A
 * null result lets the original method run unchanged, so the resolver only has to cover the cases
 * it handles.
 */
package zalsalix.ad_astra.mixin.hopper_fix;

import earth.terrarium.adastra.common.blockentities.base.ContainerMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.CoalGeneratorBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.CompressorBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.CryoFreezerBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.EtrionicBlastFurnaceBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.FuelRefineryBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.OxygenLoaderBlockEntity;

import zalsalix.ad_astra.util.hopper_fix.HopperFixResolver;

import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({
        CompressorBlockEntity.class,
        CoalGeneratorBlockEntity.class,
        EtrionicBlastFurnaceBlockEntity.class,
        FuelRefineryBlockEntity.class,
        OxygenLoaderBlockEntity.class,
        CryoFreezerBlockEntity.class
})
public abstract class AdAstraMachineSlotsMixin {
    @Inject(method = "getSlotsForFace", at = @At("HEAD"), cancellable = true)
    private void zalsalix$fixMachineHopperSlots(class_2350 side, CallbackInfoReturnable<int[]> cir) {
        // The cast goes through Object because the mixin class is not a subtype of the target at
        // compile time. At runtime it assumes each listed machine is a
        // ContainerMachineBlockEntity.
        int[] slots = HopperFixResolver.getSlotsForFace((ContainerMachineBlockEntity) (Object) this, side);
        // Null means "no override"; an empty array is still applied and exposes no slots on that
        // side.
        if (slots != null) {
            cir.setReturnValue(slots);
        }
    }
}
