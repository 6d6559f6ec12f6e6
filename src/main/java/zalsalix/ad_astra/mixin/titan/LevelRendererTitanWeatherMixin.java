/*
 * Changes how class_761 draws and ticks weather on Titan. The two getPrecipitationAt redirects
 * send renderSnowAndRain and tickRain through the same TitanWeatherHelper.resolvePrecipitation
 * call, so the drawn precipitation and the ticked particles agree. The particle redirect and the
 * texture argument swap then choose methane rain or tholin snow assets from
 * TitanWeatherHelper.getWeatherMode. On Titan, renderClouds is taken over and rebuilds its cached
 * mesh in field_4094 only when the shadowed cell, status and colour fields it shares with
 * class_761 go stale.
 */
package zalsalix.ad_astra.mixin.titan;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import zalsalix.ad_astra.register.AddonParticle;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherHelper;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherMode;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_291;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4063;
import net.minecraft.class_4587;
import net.minecraft.class_5944;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_761;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public abstract class LevelRendererTitanWeatherMixin {

    @Shadow
    @Final
    private class_638 field_4085;
    @Shadow
    @Final
    private class_310 field_4088;

    @Shadow
    @Final
    private static class_2960 field_20797;
    @Shadow
    @Final
    private static class_2960 field_20798;

    @Shadow
    private int field_4082;
    @Shadow
    private int field_4097;
    @Shadow
    private int field_4116;
    @Shadow
    private class_243 field_4072;
    @Shadow
    private class_4063 field_4080;
    @Shadow
    private boolean field_4107;
    @Shadow
    @Nullable
    private class_291 field_4094;
    @Shadow
    private int field_4073;

    /**
     * Called only during a mesh rebuild in zalsalix$renderTitanClouds, with the cloud coordinates
     * and current colour; its result is uploaded into field_4094.
     */
    @Shadow
    protected abstract class_287.class_7433 method_3239(class_287 bufferBuilder, double x, double y, double z, class_243 color);

    @Redirect(
            method = "renderSnowAndRain",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/biome/Biome;getPrecipitationAt(Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/biome/Biome$Precipitation;"))
    private class_1959.class_1963 zalsalix$useTitanWeatherRenderMode(class_1959 biome, class_2338 pos) {
        // Every position rendered by renderSnowAndRain takes its precipitation type from
        // TitanWeatherHelper.resolvePrecipitation with field_4085 instead of from the biome
        // directly; the biome is passed along to that helper.
        return TitanWeatherHelper.resolvePrecipitation(this.field_4085, biome, pos);
    }

    @Redirect(
            method = "tickRain",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/biome/Biome;getPrecipitationAt(Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/biome/Biome$Precipitation;"))
    private class_1959.class_1963 zalsalix$useTitanWeatherParticleMode(class_1959 biome, class_2338 pos) {
        // Uses the same resolver as the render redirect, so the choices tickRain makes match what
        // renderSnowAndRain draws.
        return TitanWeatherHelper.resolvePrecipitation(this.field_4085, biome, pos);
    }

    @Redirect(
            method = "tickRain",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientLevel;addParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"))
    private void zalsalix$spawnMethaneRainParticles(class_638 level, class_2394 particleOptions, double x, double y, double z, double xDist, double yDist, double zDist) {
        // Only field_11242 particles, compared by identity, are swapped, and only on Titan while
        // methane rain is active; the redirect replaces the call, so every other case must still
        // forward to method_8406 unchanged below, or those particles would vanish.
        if (TitanWeatherHelper.isTitan(level) && TitanWeatherHelper.getWeatherMode(level).isMethaneRain() && particleOptions == class_2398.field_11242) {
            level.method_8406(AddonParticle.METHANE_RAIN, x, y, z, xDist, yDist, zDist);
            return;
        }

        level.method_8406(particleOptions, x, y, z, xDist, yDist, zDist);
    }

    @ModifyArg(
            method = "renderSnowAndRain",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderTexture(ILnet/minecraft/resources/ResourceLocation;)V"),
            index = 1)
    private class_2960 zalsalix$swapTitanWeatherTexture(class_2960 texture) {
        // index = 1 selects the texture argument of setShaderTexture, so each texture bound in
        // renderSnowAndRain passes through here; only field_20798 under tholin snow or field_20797
        // under methane rain is replaced, and any other texture is returned as is.
        TitanWeatherMode weatherMode = TitanWeatherHelper.getWeatherMode(this.field_4085);
        if (weatherMode.isTholinSnow() && field_20798.equals(texture)) {
            return TitanWeatherHelper.THOLIN_SNOW_TEXTURE;
        }

        if (weatherMode.isMethaneRain() && field_20797.equals(texture)) {
            return TitanWeatherHelper.METHANE_RAIN_TEXTURE;
        }

        return texture;
    }

    // Replaces vanilla cloud rendering on Titan so the Titan cloud texture is used
    @Inject(method = "renderClouds", at = @At("HEAD"), cancellable = true)
    private void zalsalix$renderTitanClouds(class_4587 poseStack, Matrix4f projectionMatrix, float partialTick, double cameraX, double cameraY, double cameraZ, CallbackInfo ci) {
        // Off Titan the method returns without cancelling, so the unmodified cloud renderer runs.
        if (!TitanWeatherHelper.isTitan(this.field_4085)) {
            return;
        }

        class_4063 cloudStatus = this.field_4088.field_1690.method_1632();
        // When the cloud status is field_18162 the callback also leaves the vanilla code to run;
        // cancelling happens only after both checks pass.
        if (cloudStatus == class_4063.field_18162) {
            return;
        }

        ci.cancel();

        float cloudHeight = this.field_4085.method_28103().method_28108();
        // A NaN height from method_28108 falls back to 192.0F, so the Y offset below stays a real
        // number.
        if (Float.isNaN(cloudHeight)) {
            cloudHeight = 192.0F;
        }

        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.blendFuncSeparate(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA, GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
        RenderSystem.depthMask(true);
        // X and Z are measured in units of 12 blocks, matched by the 12.0F scale on the pose stack
        // later, and only X drifts with time. Example: cameraX 100 and cloudTime 20 give cloudX
        // (100 + 20) / 12 = 10, while cloudHeight 192 and cameraY 64 give cloudY 128.33.
        double cloudTime = (this.field_4073 + partialTick) * 0.03F;
        double cloudX = (cameraX + cloudTime) / 12.0;
        double cloudY = cloudHeight - cameraY + 0.33;
        double cloudZ = cameraZ / 12.0 + 0.33;
        cloudX -= class_3532.method_15357(cloudX / 2048.0) * 2048.0;
        cloudZ -= class_3532.method_15357(cloudZ / 2048.0) * 2048.0;
        // The relative values translate the cached mesh each frame, while the current block values
        // decide whether it must be rebuilt; Y is grouped in steps of 4 in both.
        float relativeCloudX = (float) (cloudX - class_3532.method_15357(cloudX));
        float relativeCloudY = (float) (cloudY / 4.0 - class_3532.method_15357(cloudY / 4.0)) * 4.0F;
        float relativeCloudZ = (float) (cloudZ - class_3532.method_15357(cloudZ));
        class_243 cloudColor = this.field_4085.method_23785(partialTick);
        int currentBlockX = class_3532.method_15357(cloudX);
        int currentBlockY = class_3532.method_15357(cloudY / 4.0);
        int currentBlockZ = class_3532.method_15357(cloudZ);

        // Rebuild the cloud mesh when the camera moves to another cloud cell or the settings/colour change
        if (currentBlockX != this.field_4082
                || currentBlockY != this.field_4097
                || currentBlockZ != this.field_4116
                || cloudStatus != this.field_4080
                || this.field_4072 == null
                || this.field_4072.method_1025(cloudColor) > 2.0E-4) {
            // Storing the new cell, colour and status lets later frames with the same values skip
            // the rebuild; a null field_4072 always forces one.
            this.field_4082 = currentBlockX;
            this.field_4097 = currentBlockY;
            this.field_4116 = currentBlockZ;
            this.field_4072 = cloudColor;
            this.field_4080 = cloudStatus;
            this.field_4107 = true;
        }

        if (this.field_4107) {
            // The flag is cleared before building, so one request yields one rebuild.
            this.field_4107 = false;
            class_287 bufferBuilder = class_289.method_1348().method_1349();
            if (this.field_4094 != null) {
                // The previous buffer is closed before field_4094 is replaced, so at most one is
                // held.
                this.field_4094.close();
            }

            this.field_4094 = new class_291(class_291.class_8555.field_44793);
            class_287.class_7433 renderedBuffer = this.method_3239(bufferBuilder, cloudX, cloudY, cloudZ, cloudColor);
            this.field_4094.method_1353();
            this.field_4094.method_1352(renderedBuffer);
            class_291.method_1354();
        }

        RenderSystem.setShader(class_757::method_34549);
        RenderSystem.setShaderTexture(0, TitanWeatherHelper.TITAN_CLOUDS_TEXTURE);
        class_758.method_3212();
        // Pushed here and popped after drawing, so the scale and translate apply only to the
        // clouds.
        poseStack.method_22903();
        poseStack.method_22905(12.0F, 1.0F, 12.0F);
        poseStack.method_46416(-relativeCloudX, relativeCloudY, -relativeCloudZ);
        if (this.field_4094 != null) {
            this.field_4094.method_1353();
            // Fabulous clouds get an extra depth-only pass first
            int cloudPass = this.field_4080 == class_4063.field_18164 ? 0 : 1;

            // Pass 0 masks every colour channel, so with depthMask(true) it writes depth only; the
            // loop always ends on pass 1, which re-enables colour writes before the state is reset
            // below.
            for (int pass = cloudPass; pass < 2; ++pass) {
                if (pass == 0) {
                    RenderSystem.colorMask(false, false, false, false);
                } else {
                    RenderSystem.colorMask(true, true, true, true);
                }

                class_5944 shader = RenderSystem.getShader();
                // With no shader bound the draw is skipped, but the loop still runs, so the colour
                // mask is still restored.
                if (shader != null) {
                    this.field_4094.method_34427(poseStack.method_23760().method_23761(), projectionMatrix, shader);
                }
            }

            class_291.method_1354();
        }

        poseStack.method_22909();
        // These calls undo the cull and blend changes made at the start.
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
    }
}
