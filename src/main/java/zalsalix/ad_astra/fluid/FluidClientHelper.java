/*
 * Registers client-side fluid renderers and render layers for both forms of a FluidData. The
 * one-argument registerFluid builds a BoatriumFluidRenderHandler from fluid.getInformation() and
 * defers to the two-argument form. That form registers one handler under whichever of the still
 * and flowing forms are present. registerTranslucentFluid calls the same form first and then puts
 * the present forms into the layer returned by class_1921.method_23583.
 */
package zalsalix.ad_astra.fluid;

import earth.terrarium.botarium.common.registry.fluid.FluidData;
import earth.terrarium.botarium.fabric.client.BoatriumFluidRenderHandler;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_3611;

/**
 * Client-side render registration helpers for Botarium-backed fluids.
 */
public final class FluidClientHelper {

    private FluidClientHelper() {}

    public static void registerFluid(FluidData fluid) {
        registerFluid(fluid, new BoatriumFluidRenderHandler(fluid.getInformation()));
    }

    public static void registerFluid(FluidData fluid, FluidRenderHandler handler) {
        fluid.getOptionalStillFluid().ifPresent(still -> FluidRenderHandlerRegistry.INSTANCE.register(still, handler));
        fluid.getOptionalFlowingFluid().ifPresent(flowing -> FluidRenderHandlerRegistry.INSTANCE.register(flowing, handler));
    }

    /**
     * The three ifPresent blocks split by which forms exist, so each present form goes into the
     * layer exactly once: both in one putFluids call, the lone flowing form, or the lone still
     * form. With neither form present, nothing is put.
     */
    public static void registerTranslucentFluid(FluidData fluid, FluidRenderHandler handler) {
        registerFluid(fluid, handler);

        fluid.getOptionalStillFluid().ifPresent(still ->
                fluid.getOptionalFlowingFluid().ifPresent(flowing ->
                        BlockRenderLayerMap.INSTANCE.putFluids(class_1921.method_23583(), new class_3611[]{still, flowing})));

        fluid.getOptionalFlowingFluid().ifPresent(flowing -> {
            if (fluid.getOptionalStillFluid().isEmpty()) {
                BlockRenderLayerMap.INSTANCE.putFluid(flowing, class_1921.method_23583());
            }
        });

        // Covers a still form that has no flowing form.
        fluid.getOptionalStillFluid().ifPresent(still -> {
            if (fluid.getOptionalFlowingFluid().isEmpty()) {
                BlockRenderLayerMap.INSTANCE.putFluid(still, class_1921.method_23583());
            }
        });
    }
}
