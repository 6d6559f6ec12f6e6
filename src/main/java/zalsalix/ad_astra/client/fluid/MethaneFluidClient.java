/*
 * Attaches a Botarium fluid render handler to the methane fluid on the client. It uses the
 * helper's translucent variant, unlike liqxene, so methane is drawn in a see-through render layer.
 */
package zalsalix.ad_astra.client.fluid;

import earth.terrarium.botarium.fabric.client.BoatriumFluidRenderHandler;

import zalsalix.ad_astra.fluid.FluidClientHelper;
import zalsalix.ad_astra.fluid.methane.MethaneFluid;

public final class MethaneFluidClient {
    private MethaneFluidClient() {
    }

    public static void register() {
        // DATA must already be set by common registration; otherwise setup stops here with an
        // explicit error.
        if (MethaneFluid.DATA == null) {
            throw new IllegalStateException("Methane fluid must be registered before client setup.");
        }

        FluidClientHelper.registerTranslucentFluid(
                MethaneFluid.DATA,
                new BoatriumFluidRenderHandler(MethaneFluid.DATA.getInformation())
        );
    }
}
