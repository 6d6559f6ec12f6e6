/*
 * Disables two jet suit behaviours while a player wears a liquid tank, as reported by
 * LiquidTankManager.isWearing. The suit's whole per-tick inventory update is cancelled, so nothing
 * in that method runs for that player. Elytra-style flight from the suit is reported as
 * unavailable. Entities that are not players always keep the original behaviour.
 */
package zalsalix.ad_astra.mixin.machine.liquid_tank;

import earth.terrarium.adastra.common.items.armor.JetSuitItem;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankManager;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(JetSuitItem.class)
public abstract class JetSuitItemLiquidTankMixin {
    @Inject(method = "inventoryTick", at = @At("HEAD"), cancellable = true)
    private void zalsalix$blockJetSuitMovement(class_1799 stack, class_1937 level, class_1297 entity, int slotId, boolean isSelected, CallbackInfo info) {
        // Cancelling at HEAD skips the entire tick body, not only movement, for as long as the
        // tank is worn.
        if (entity instanceof class_1657 player && LiquidTankManager.isWearing(player)) {
            info.cancel();
        }
    }

    @Inject(method = "canElytraFly", at = @At("HEAD"), cancellable = true)
    private void zalsalix$blockJetSuitElytra(class_1799 stack, class_1309 entity, CallbackInfoReturnable<Boolean> cir) {
        // Forcing false here complements PlayerLiquidTankFlightMixin, which blocks the player-side
        // start of fall flying.
        if (entity instanceof class_1657 player && LiquidTankManager.isWearing(player)) {
            cir.setReturnValue(false);
        }
    }
}
