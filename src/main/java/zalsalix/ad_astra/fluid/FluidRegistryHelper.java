/*
 * Builds starting FluidProperties for water-like fluids, plus item and block settings taken from
 * existing game objects. Each shorter createWaterLikeBuilder overload fills the omitted arguments
 * from the water texture constants and forwards to the five-argument form. That form sets still,
 * flowing, overlay and tint, and adds the screen overlay only when asked. The builder is returned
 * unbuilt so callers can chain more settings before registering it.
 */
package zalsalix.ad_astra.fluid;

import earth.terrarium.botarium.common.registry.fluid.FluidProperties;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

/**
 * Small authoring helpers for Botarium fluid registration.
 */
public final class FluidRegistryHelper {

    public static final class_2960 WATER_STILL = new class_2960("minecraft", "block/water_still");
    public static final class_2960 WATER_FLOW = new class_2960("minecraft", "block/water_flow");
    public static final class_2960 WATER_OVERLAY = new class_2960("minecraft", "block/water_overlay");
    public static final class_2960 UNDERWATER_OVERLAY = new class_2960("minecraft", "textures/misc/underwater.png");

    private FluidRegistryHelper() {}

    /**
     * useUnderwaterOverlay defaults to true here, so this form also sets UNDERWATER_OVERLAY as the
     * screen overlay.
     */
    public static FluidProperties.Builder createWaterLikeBuilder(int tintColor) {
        return createWaterLikeBuilder(tintColor, true);
    }

    public static FluidProperties.Builder createWaterLikeBuilder(int tintColor, boolean useUnderwaterOverlay) {
        return createWaterLikeBuilder(tintColor, WATER_STILL, WATER_FLOW, WATER_OVERLAY, useUnderwaterOverlay);
    }

    public static FluidProperties.Builder createWaterLikeBuilder(int tintColor, class_2960 still, class_2960 flowing, boolean useUnderwaterOverlay) {
        return createWaterLikeBuilder(tintColor, still, flowing, WATER_OVERLAY, useUnderwaterOverlay);
    }

    public static FluidProperties.Builder createWaterLikeBuilder(int tintColor, class_2960 still, class_2960 flowing, class_2960 overlay, boolean useUnderwaterOverlay) {
        FluidProperties.Builder builder = FluidProperties.create()
                .still(still)
                .flowing(flowing)
                .overlay(overlay)
                .tintColor(tintColor);

        // With false, no screen overlay is set at all; the chemical solutions and Liqxene both
        // pass false.
        if (useUnderwaterOverlay) {
            builder.screenOverlay(UNDERWATER_OVERLAY);
        }

        return builder;
    }

    public static class_1792.class_1793 bucketProperties() {
        return new class_1792.class_1793().method_7889(1).method_7896(class_1802.field_8550);
    }

    public static class_4970.class_2251 liquidBlockProperties() {
        return class_4970.class_2251.method_9630(class_2246.field_10382);
    }
}
