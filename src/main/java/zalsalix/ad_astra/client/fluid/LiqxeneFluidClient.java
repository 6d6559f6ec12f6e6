/*
 * Attaches a Botarium fluid render handler to the liqxene fluid on the client side, built from the
 * fluid's own information object.
 */
package zalsalix.ad_astra.client.fluid;

import earth.terrarium.botarium.fabric.client.BoatriumFluidRenderHandler;

import zalsalix.ad_astra.fluid.FluidClientHelper;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluid;

public final class LiqxeneFluidClient {
    private LiqxeneFluidClient() {
    }

    public static void register() {
        // Fails fast when the common-side liqxene registration has not yet filled DATA, because
        // the render handler needs that fluid information.
        if (LiqxeneFluid.DATA == null) {
            throw new IllegalStateException("Liqxene fluid must be registered before client setup.");
        }

        FluidClientHelper.registerFluid(
                LiqxeneFluid.DATA,
                new BoatriumFluidRenderHandler(LiqxeneFluid.DATA.getInformation())
        );
    }
}
