/*
 * While LiqxeneCameraHelper reports the camera inside liqxene, sets a fixed fog color and a short
 * fog distance on the client, then cancels the original setupColor and setupFog. Outside liqxene
 * both methods run unchanged.
 */
package zalsalix.ad_astra.mixin.fluid.liqxene;

import com.mojang.blaze3d.systems.RenderSystem;

import zalsalix.ad_astra.client.fluid.LiqxeneCameraHelper;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_6854;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public abstract class FogRendererLiqxeneMixin {

    /**
     * These are fixed RGB channels in the 0 to 1 range. They are used both for the stored fog
     * color and for the clear color.
     */
    private static final float LIQXENE_FOG_RED = 0.039215688F;
    private static final float LIQXENE_FOG_GREEN = 0.05882353F;
    private static final float LIQXENE_FOG_BLUE = 0.0627451F;

    @Shadow
    private static float field_4034;

    @Shadow
    private static float field_4033;

    @Shadow
    private static float field_4032;

    @Inject(method = "setupColor", at = @At("HEAD"), cancellable = true)
    private static void zalsalix$setupLiqxeneFogColor(
            class_4184 camera,
            float partialTick,
            class_638 level,
            int renderDistance,
            float bossColorModifier,
            CallbackInfo ci
    ) {
        if (!LiqxeneCameraHelper.isCameraInLiqxene(camera)) {
            return;
        }

        // The three shadowed static color fields take red, green and blue in that order. Anything
        // reading them afterward sees the liqxene color, not a value left from an earlier call.
        field_4034 = LIQXENE_FOG_RED;
        field_4033 = LIQXENE_FOG_GREEN;
        field_4032 = LIQXENE_FOG_BLUE;
        RenderSystem.clearColor(LIQXENE_FOG_RED, LIQXENE_FOG_GREEN, LIQXENE_FOG_BLUE, 0.0F);
        ci.cancel();
    }

    @Inject(method = "setupFog", at = @At("HEAD"), cancellable = true)
    private static void zalsalix$setupLiqxeneFogDistance(
            class_4184 camera,
            class_758.class_4596 fogMode,
            float viewDistance,
            boolean thickFog,
            float partialTick,
            CallbackInfo ci
    ) {
        if (!LiqxeneCameraHelper.isCameraInLiqxene(camera)) {
            return;
        }

        // Fog starts 0.25 blocks from the camera and is full by 3.0, so little beyond a few blocks
        // is visible. fogMode, viewDistance and thickFog are ignored.
        RenderSystem.setShaderFogStart(0.25F);
        RenderSystem.setShaderFogEnd(3.0F);
        RenderSystem.setShaderFogShape(class_6854.field_36350);
        ci.cancel();
    }
}
