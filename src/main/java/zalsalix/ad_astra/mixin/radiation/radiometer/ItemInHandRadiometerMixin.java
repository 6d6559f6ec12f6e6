/*
 * Replaces first-person drawing of a held radiometer. At the head of renderArmWithItem it works
 * out which arm holds the stack and passes the pose stack, buffer, light, equip and swing progress
 * to RadiometerRenderer.renderInHand. It also passes a reference to the shadowed arm-drawing
 * method, so the renderer can call back into the target's own routine. It then cancels the
 * original. Any other stack returns at once and is rendered by the normal path.
 */
package zalsalix.ad_astra.mixin.radiation.radiometer;

import zalsalix.ad_astra.client.radiation.radiometer.RadiometerRenderer;
import zalsalix.ad_astra.register.AddonItem;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public abstract class ItemInHandRadiometerMixin {
    /**
     * Shadowed only so it can be handed to the renderer as a method reference instead of copying
     * the arm-drawing code.
     */
    @Shadow
    protected abstract void method_3219(class_4587 poseStack, class_4597 buffer, int combinedLight, float equipProgress, float swingProgress, class_1306 arm);

    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void zalsalix$renderRadiometer(
            class_742 player,
            float partialTick,
            float pitch,
            class_1268 hand,
            float swingProgress,
            class_1799 stack,
            float equipProgress,
            class_4587 poseStack,
            class_4597 buffer,
            int combinedLight,
            CallbackInfo ci
    ) {
        if (!stack.method_31574(AddonItem.RADIOMETER)) {
            return;
        }

        boolean mainHand = hand == class_1268.field_5808;
        // The main hand uses the arm from method_6068 directly, while any other hand uses that arm
        // passed through method_5928, so the drawn side follows the player's own setting rather
        // than being fixed.
        class_1306 arm = mainHand ? player.method_6068() : player.method_6068().method_5928();

        RadiometerRenderer.renderInHand(
                poseStack,
                buffer,
                combinedLight,
                equipProgress,
                arm,
                swingProgress,
                stack,
                this::method_3219
        );

        // Cancelling after the custom draw skips the original body; without it the radiometer
        // would also be drawn by the default item path in the same frame.
        ci.cancel();
    }
}
