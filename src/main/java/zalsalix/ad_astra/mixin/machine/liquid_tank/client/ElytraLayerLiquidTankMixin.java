/*
 * Hides the vanilla elytra layer on players who wear a liquid tank, matching the server-side
 * mixins that forbid elytra flight for them. Any other living entity, and any player without a
 * tank, renders as usual.
 */
package zalsalix.ad_astra.mixin.machine.liquid_tank.client;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankManager;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_979;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_979.class)
public abstract class ElytraLayerLiquidTankMixin<T extends class_1309, M extends class_583<T>> {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void zalsalix$hideElytraWithLiquidTank(class_4587 poseStack, class_4597 bufferSource, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo info) {
        // The check runs for every entity the layer renders; non-players never reach
        // LiquidTankManager.
        if (livingEntity instanceof class_1657 player && LiquidTankManager.isWearing(player)) {
            info.cancel();
        }
    }
}
