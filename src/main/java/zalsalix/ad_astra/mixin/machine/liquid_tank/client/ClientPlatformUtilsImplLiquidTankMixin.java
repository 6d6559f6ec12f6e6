/*
 * Lets LiquidTankArmorRenderHelper take over Ad Astra's Fabric armor rendering. At the head of the
 * renderer lambda, every lambda argument is forwarded to renderWithoutBackpack. When the helper
 * returns true, the original render is cancelled, so the armor is not drawn a second time. When it
 * returns false, Ad Astra's own rendering runs unchanged. The method is static because the
 * targeted lambda captures no instance.
 */
package zalsalix.ad_astra.mixin.machine.liquid_tank.client;

import earth.terrarium.adastra.client.ClientPlatformUtils;
import earth.terrarium.adastra.client.fabric.ClientPlatformUtilsImpl;

import zalsalix.ad_astra.machine.liquid_tank.client.LiquidTankArmorRenderHelper;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5601;
import net.minecraft.class_572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPlatformUtilsImpl.class)
public abstract class ClientPlatformUtilsImplLiquidTankMixin {
    // Targets the armor renderer lambda created in registerArmor
    @Inject(method = "lambda$registerArmor$0", at = @At("HEAD"), cancellable = true)
    private static void zalsalix$renderArmorWithoutBackpack(class_5601 modelLayer, ClientPlatformUtils.ArmorFactory factory, class_2960 layer, class_4587 poseStack, class_4597 bufferSource, class_1799 stack, class_1309 entity, class_1304 slot, int packedLight, class_572<class_1309> originalModel, CallbackInfo info) {
        // The helper takes the texture layer before the model layer, the reverse of the lambda's
        // parameter order.
        if (LiquidTankArmorRenderHelper.renderWithoutBackpack(layer, modelLayer, factory, poseStack, bufferSource, stack, entity, slot, packedLight, originalModel)) {
            info.cancel();
        }
    }
}
