/*
 * Lets a brewing stand burn Plutex and brew PlutexBrewingRecipes by running its own server tick
 * first and cancelling the normal tick whenever a Plutex recipe matches or Plutex fuel remains.
 * One Plutex item gives 20 units in zalsalix$plutexFuel, and field_11885 mirrors the count plus
 * 20. Each new brew spends one unit and sets a 400-tick timer in field_11878; when the timer
 * reaches zero the recipe is applied to the slots. The count is saved and loaded as a byte, and
 * slot placement is widened to accept Plutex fuel, ingredients and inputs.
 */
package zalsalix.ad_astra.mixin.radiation;

import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.util.brewing.PlutexBrewingRecipes;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2589;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2589.class)
public abstract class BrewingStandPlutexMixin {
    /**
     * Key of the byte that carries zalsalix$plutexFuel through save and load.
     */
    @Unique private static final String ZALSALIX_PLUTEX_FUEL_TAG = "ZalsaLixPlutexFuel";

    @Shadow private class_2371<class_1799> field_11882;
    @Shadow int field_11878;
    @Shadow int field_11885;
    @Shadow private class_1792 field_11881;

    /**
     * Remaining Plutex brews. Zero or less means no Plutex fuel, and only a positive value makes
     * the tick cancel the normal one when no recipe matches.
     */
    @Unique private int zalsalix$plutexFuel;

    @Inject(method = "serverTick", at = @At("HEAD"), cancellable = true)
    private static void zalsalix$tickPlutexRecipes(class_1937 level, class_2338 pos, class_2680 state, class_2589 blockEntity, CallbackInfo ci) {
        // The cast works because this mixin is applied to class_2589, so the block entity passed
        // in is also this class and its shadowed and unique fields can be reached.
        BrewingStandPlutexMixin self = (BrewingStandPlutexMixin) (Object) blockEntity;
        boolean changed = false;

        // Slot 4 is the fuel slot; consume one Plutex when no fuel is left
        class_1799 fuelStack = self.field_11882.get(4);
        // Refuels only when both the Plutex count and field_11885 are spent, so a Plutex item is
        // not consumed while other fuel remains. A refuel sets the count to 20 and field_11885 to
        // 40.
        if (self.zalsalix$plutexFuel <= 0 && self.field_11885 <= 0 && fuelStack.method_31574(AddonItem.PLUTEX)) {
            self.zalsalix$plutexFuel = 20;
            self.field_11885 = self.zalsalix$plutexFuel + 20;
            fuelStack.method_7934(1);
            changed = true;
        }

        // The recipe is looked up again on every tick from the current slot contents, so changing
        // the slots mid-brew is noticed on the next tick.
        PlutexBrewingRecipes.Recipe recipe = PlutexBrewingRecipes.find(self.field_11882).orElse(null);
        // A brew counts as custom only if its timer is running and the item recorded when it
        // started passes isIngredientItem. A brew started on another ingredient fails this test
        // and is left to the normal tick.
        boolean customBrewInProgress = self.field_11878 > 0 && PlutexBrewingRecipes.isIngredientItem(self.field_11881);

        if (recipe == null) {
            // A custom brew whose recipe no longer matches is aborted
            if (customBrewInProgress) {
                // Zeroing the timer drops the brew without applying anything, and the early return
                // skips all Plutex logic for this tick.
                self.field_11878 = 0;
                blockEntity.method_5431();
                ci.cancel();
                return;
            }

            // With no recipe but Plutex fuel left, the normal tick is still cancelled while
            // field_11885 mirrors the Plutex count. The entity is marked changed only when a
            // refuel happened this tick.
            if (self.zalsalix$plutexFuel > 0) {
                if (changed) {
                    blockEntity.method_5431();
                }
                ci.cancel();
            }
            return;
        }

        // From here the vanilla tick is always cancelled. Without Plutex fuel, a matching recipe
        // just waits unless a brew is already running.
        ci.cancel();
        // With neither Plutex fuel nor a running timer, nothing advances, yet the normal tick
        // stays cancelled because a Plutex recipe matches.
        if (self.zalsalix$plutexFuel <= 0 && self.field_11878 <= 0) {
            return;
        }

        // A running brew ticks down by one. The tick that reaches zero applies this tick's recipe
        // to the slots and fires level event 1035 at the stand.
        if (self.field_11878 > 0) {
            self.field_11878--;
            if (self.field_11878 == 0) {
                PlutexBrewingRecipes.apply(self.field_11882, recipe);
                level.method_20290(1035, pos, 0);
            }
            blockEntity.method_5431();
            return;
        }

        // Start a new brew, using up one unit of Plutex fuel
        if (self.field_11885 > 0) {
            // The count is floored at 0, and field_11885 then follows it. For example, a count of
            // 20 becomes 19 with field_11885 at 39, while a count of 1 becomes 0 and field_11885
            // drops to 0.
            self.zalsalix$plutexFuel = Math.max(0, self.zalsalix$plutexFuel - 1);
            self.field_11885 = self.zalsalix$plutexFuel > 0 ? self.zalsalix$plutexFuel + 20 : 0;
            self.field_11878 = 400;
            // Records the slot-3 item so that later ticks can treat this brew as custom through
            // isIngredientItem.
            self.field_11881 = self.field_11882.get(3).method_7909();
            blockEntity.method_5431();
        }
    }

    @Inject(method = "load", at = @At("TAIL"))
    private void zalsalix$loadPlutexFuel(class_2487 tag, CallbackInfo ci) {
        // The & 0xFF reads the saved byte back as 0–255. A positive count also sets field_11885 to
        // the count plus 20, replacing whatever the normal load left there.
        this.zalsalix$plutexFuel = tag.method_10571(ZALSALIX_PLUTEX_FUEL_TAG) & 0xFF;
        if (this.zalsalix$plutexFuel > 0) {
            this.field_11885 = this.zalsalix$plutexFuel + 20;
        }
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void zalsalix$savePlutexFuel(class_2487 tag, CallbackInfo ci) {
        // Written as a single byte, which the load hook reads back unsigned.
        tag.method_10567(ZALSALIX_PLUTEX_FUEL_TAG, (byte) this.zalsalix$plutexFuel);
    }

    @Inject(method = "canPlaceItem", at = @At("HEAD"), cancellable = true)
    private void zalsalix$canPlacePlutexBrewingItem(int slot, class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        // The slot numbers match the tick: 4 is fuel, 3 is the ingredient and 0–2 are inputs. A
        // true result skips the normal check; otherwise the normal check decides.
        if (slot == 4 && stack.method_31574(AddonItem.PLUTEX)) {
            cir.setReturnValue(true);
            return;
        }

        if (slot == 3 && PlutexBrewingRecipes.isIngredient(stack)) {
            cir.setReturnValue(true);
            return;
        }

        // An input slot accepts a Plutex input only while it is empty.
        if (slot >= 0 && slot < 3 && this.field_11882.get(slot).method_7960() && PlutexBrewingRecipes.isValidInput(stack)) {
            cir.setReturnValue(true);
        }
    }
}
