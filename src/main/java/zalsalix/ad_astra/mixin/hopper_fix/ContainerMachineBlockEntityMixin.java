/*
 * Applies HopperFixResolver's insert and extract rules to every ContainerMachineBlockEntity, not
 * only the machines listed in the slot mixin. Both hooks run at the head of the method and use a
 * three-state Boolean. True or false replaces the original answer and skips its body. Null falls
 * through to the machine's own check. Slot lists and these per-slot checks therefore come from the
 * same resolver.
 */
package zalsalix.ad_astra.mixin.hopper_fix;

import earth.terrarium.adastra.common.blockentities.base.ContainerMachineBlockEntity;

import zalsalix.ad_astra.util.hopper_fix.HopperFixResolver;

import net.minecraft.class_1799;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ContainerMachineBlockEntity.class)
public abstract class ContainerMachineBlockEntityMixin {
    @Inject(method = "canPlaceItemThroughFace", at = @At("HEAD"), cancellable = true)
    private void zalsalix$fixHopperInsert(int slot, class_1799 stack, class_2350 side, CallbackInfoReturnable<Boolean> cir) {
        // The stack and side are passed as given; any null handling is left to the resolver.
        Boolean result = HopperFixResolver.canPlaceItemThroughFace((ContainerMachineBlockEntity) (Object) this, slot, stack, side);
        if (result != null) {
            cir.setReturnValue(result);
        }
    }

    @Inject(method = "canTakeItemThroughFace", at = @At("HEAD"), cancellable = true)
    private void zalsalix$fixHopperExtract(int slot, class_1799 stack, class_2350 side, CallbackInfoReturnable<Boolean> cir) {
        Boolean result = HopperFixResolver.canTakeItemThroughFace((ContainerMachineBlockEntity) (Object) this, slot, stack, side);
        if (result != null) {
            cir.setReturnValue(result);
        }
    }
}
