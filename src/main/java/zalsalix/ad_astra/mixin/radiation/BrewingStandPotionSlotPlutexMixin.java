/*
 * Makes the brewing stand menu's three potion slots accept any stack
 * PlutexBrewingRecipes.isValidInput approves, through both the instance placement check and the
 * static one. Both hooks only force true, so stacks the normal checks already allow stay allowed.
 * Unlike canPlaceItem on the block entity, these checks do not require the slot to be empty.
 */
package zalsalix.ad_astra.mixin.radiation;

import zalsalix.ad_astra.util.brewing.PlutexBrewingRecipes;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.inventory.BrewingStandMenu$PotionSlot")
public abstract class BrewingStandPotionSlotPlutexMixin {
    @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true)
    private void zalsalix$canPlacePlutexInput(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        if (PlutexBrewingRecipes.isValidInput(stack)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "mayPlaceItem", at = @At("HEAD"), cancellable = true)
    private static void zalsalix$canPlacePlutexInputItem(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        if (PlutexBrewingRecipes.isValidInput(stack)) {
            cir.setReturnValue(true);
        }
    }
}
