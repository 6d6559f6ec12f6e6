/*
 * Replaces fog colour setup with one fixed methane colour while the camera is in methane. The
 * three shadowed static fields hold the colour the fog renderer keeps using after setupColor, so
 * they are written first. The clear colour is set to match, and the original method is cancelled
 * so its colour logic cannot overwrite these values.
 */
package zalsalix.ad_astra.mixin.client.fluid;

import com.mojang.blaze3d.systems.RenderSystem;

import zalsalix.ad_astra.client.fluid.MethaneCameraHelper;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public abstract class FogRendererMethaneMixin {

    /**
     * Colour components in the 0 to 1 range; green and blue are equal, giving a slightly reddish
     * grey.
     */
    private static final float METHANE_FOG_RED = 0.254901960784f;
    private static final float METHANE_FOG_GREEN = 0.219607843137f;
    private static final float METHANE_FOG_BLUE = 0.219607843137f;

    @Shadow
    private static float field_4034;

    @Shadow
    private static float field_4033;

    @Shadow
    private static float field_4032;

    @Inject(method = "setupColor", at = @At("HEAD"), cancellable = true)
    private static void zalsalix$setupMethaneFogColor(class_4184 camera, float partialTick, class_638 level, int renderDistance, float bossColorModifier, CallbackInfo ci) {
        if (!MethaneCameraHelper.isCameraInMethane(camera)) {
            return;
        }

        field_4034 = METHANE_FOG_RED;
        field_4033 = METHANE_FOG_GREEN;
        field_4032 = METHANE_FOG_BLUE;

        // Sets the clear colour to the same values, so the cleared background shows the fog colour
        // with zero alpha.
        RenderSystem.clearColor(METHANE_FOG_RED, METHANE_FOG_GREEN, METHANE_FOG_BLUE, 0.0f);

        ci.cancel();
    }
}
