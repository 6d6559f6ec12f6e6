/*
 * Registers client-side handling for the coal and iodized chemical solution fluids through the
 * shared fluid helper, using the overload that takes no explicit render handler.
 */
package zalsalix.ad_astra.client.fluid;

import zalsalix.ad_astra.fluid.FluidClientHelper;
import zalsalix.ad_astra.fluid.chemical.ChemicalSolutionFluids;

public final class ChemicalSolutionFluidClient {
    private ChemicalSolutionFluidClient() {
    }

    public static void register() {
        FluidClientHelper.registerFluid(ChemicalSolutionFluids.COAL_SOLUTION_DATA);
        FluidClientHelper.registerFluid(ChemicalSolutionFluids.IODIZED_SOLUTION_DATA);
    }
}
