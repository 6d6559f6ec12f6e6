/*
 * Single client entry point that runs the liqxene, methane and chemical solution fluid
 * registrations one after another.
 */
package zalsalix.ad_astra.client.fluid;

public final class FluidClientRegistry {
    private FluidClientRegistry() {
    }

    /**
     * The liqxene and methane steps throw when their fluid data is missing, which stops the calls
     * after them.
     */
    public static void register() {
        LiqxeneFluidClient.register();
        MethaneFluidClient.register();
        ChemicalSolutionFluidClient.register();
    }
}
