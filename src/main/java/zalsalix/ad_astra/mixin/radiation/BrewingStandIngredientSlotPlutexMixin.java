/*
 * Makes the brewing stand menu's ingredient slot accept anything PlutexBrewingRecipes.isIngredient
 * reports as an ingredient, on top of what the slot already allows.
 */
package zalsalix.ad_astra.mixin.radiation;

import zalsalix.ad_astra.util.brewing.PlutexBrewingRecipes;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.inventory.BrewingStandMenu$IngredientsSlot")
public abstract class BrewingStandIngredientSlotPlutexMixin {
    @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true)
    private void zalsalix$canPlacePlutexIngredient(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        // Other stacks leave the callback untouched, so the normal mayPlace decides for them.
        if (PlutexBrewingRecipes.isIngredient(stack)) {
            cir.setReturnValue(true);
        }
    }
}
