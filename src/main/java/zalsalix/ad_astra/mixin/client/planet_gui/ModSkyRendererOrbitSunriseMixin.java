/*
 * Replaces the renderSunrise call inside renderSky with a wrapper. The wrapper drops the call when
 * the level's dimension string ends with "_orbit". Otherwise it forwards the same five arguments
 * to the same renderer unchanged.
 */
package zalsalix.ad_astra.mixin.client.planet_gui;

import earth.terrarium.adastra.client.dimension.ModSkyRenderer;

import net.minecraft.class_287;
import net.minecraft.class_4587;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ModSkyRenderer.class)
public abstract class ModSkyRendererOrbitSunriseMixin {
    @Redirect(
        method = "renderSky",
        at = @At(
            value = "INVOKE",
            target = "Learth/terrarium/adastra/client/dimension/ModSkyRenderer;renderSunrise(Lcom/mojang/blaze3d/vertex/BufferBuilder;Lnet/minecraft/client/multiplayer/ClientLevel;FLcom/mojang/blaze3d/vertex/PoseStack;[F)V"
        )
    )
    private void zalsalix$skipSunriseInOrbit(
        ModSkyRenderer renderer,
        class_287 buffer,
        class_638 level,
        float partialTick,
        class_4587 poseStack,
        float[] sunriseColor
    ) {
        // The redirect stands in for the call itself, so returning early here means nothing is
        // drawn in its place for this frame.
        if (zalsalix$isOrbit(level)) {
            return;
        }

        renderer.renderSunrise(buffer, level, partialTick, poseStack, sunriseColor);
    }

    /**
     * Uses the same "_orbit" suffix rule as the getSunriseColor hook, but reads the dimension from
     * the level rather than from a renderer field.
     */
    private static boolean zalsalix$isOrbit(class_638 level) {
        return level.method_27983().method_29177().method_12832().endsWith("_orbit");
    }
}
