// Stand-in for Blaze3D's RenderSystem: keeps the shader, textures, clear colour and fog values it is given; draws nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.class_2960;
import net.minecraft.class_5944;
import net.minecraft.class_6854;

public class RenderSystem {
    private static class_5944 shader;
    private static final class_2960[] SHADER_TEXTURES = new class_2960[12];
    private static final float[] CLEAR_COLOR = new float[4];
    private static float fogStart;
    private static float fogEnd = 1.0F;
    private static class_6854 fogShape = class_6854.field_36350;

    /**
     * This body is empty here, and so are the other GL state calls: they change nothing, while
     * Blaze3D sets OpenGL state.
     */
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void enableDepthTest() {
    }

    public static void depthMask(boolean mask) {
    }

    public static void colorMask(boolean red, boolean green, boolean blue, boolean alpha) {
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFuncSeparate(GlStateManager.class_4535 srcColor, GlStateManager.class_4534 dstColor,
                                         GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
    }

    /**
     * Reads the supplier at once on any thread and takes null as a null shader; Blaze3D defers
     * calls made off the render thread.
     */
    public static void setShader(Supplier<class_5944> supplier) {
        shader = supplier == null ? null : supplier.get();
    }

    public static class_5944 getShader() {
        return shader;
    }

    public static void setShaderTexture(int index, class_2960 texture) {
        if (index >= 0 && index < SHADER_TEXTURES.length) {
            SHADER_TEXTURES[index] = texture;
        }
    }

    public static class_2960 getShaderTextureId(int index) {
        return index >= 0 && index < SHADER_TEXTURES.length ? SHADER_TEXTURES[index] : null;
    }

    public static void clearColor(float red, float green, float blue, float alpha) {
        CLEAR_COLOR[0] = red;
        CLEAR_COLOR[1] = green;
        CLEAR_COLOR[2] = blue;
        CLEAR_COLOR[3] = alpha;
    }

    public static float[] getClearColor() {
        return CLEAR_COLOR.clone();
    }

    public static void setShaderFogStart(float start) {
        fogStart = start;
    }

    public static float getShaderFogStart() {
        return fogStart;
    }

    public static void setShaderFogEnd(float end) {
        fogEnd = end;
    }

    public static float getShaderFogEnd() {
        return fogEnd;
    }

    public static void setShaderFogShape(class_6854 shape) {
        fogShape = shape;
    }

    public static class_6854 getShaderFogShape() {
        return fogShape;
    }
}
